// Stand-in for the AndroidX runnable that hands a loaded typeface to a FontCallback.
package unnamed;

import android.graphics.Typeface;

public final class CallbackRunnable implements Runnable {
    public final SessionParser callback;
    public final int kind;
    public final Typeface typeface;

    public CallbackRunnable(SessionParser callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onFontRetrieved(typeface);
    }
}
