// Stand-in for AndroidX FontRequestWorker: there is no font provider here, so a font that is not
// already cached fails.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontFetcher {
    public static final SimpleLruCache cache = new SimpleLruCache(16);
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque());
    public static final Object lock = new Object();
    public static final PendingMap pendingReplies = new PendingMap();

    public static FontResult getFontSync(String key, Context context, FontQuery request, int style) {
        synchronized (cache) {
            return new FontResult((Typeface) cache.get(key));
        }
    }
}
