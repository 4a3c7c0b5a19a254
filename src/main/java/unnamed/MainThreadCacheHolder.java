/*
 * Holds one process-wide SizedCache, constructed with 20 during class initialization and reached
 * through INSTANCE.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadCacheHolder {

    public static final MainThreadCacheHolder INSTANCE;
    public final SizedCache cache;

    static {
        SizedCache sizedCache = new SizedCache(20);
        Looper looper = Looper.getMainLooper();
        INSTANCE = new MainThreadCacheHolder(sizedCache, looper);


    }

    public MainThreadCacheHolder(SizedCache cache, Looper looper) {
        this.cache = cache;
    }

}
