// Stand-in for the AndroidX runnable that hands a fetched typeface to the callback adapter.
package unnamed;

import android.graphics.Typeface;

public final class ResultRunnable implements Runnable {
    public final CallbackHolder holder;
    public final int kind;
    public final Typeface typeface;

    public ResultRunnable(CallbackHolder holder, int kind, Typeface typeface) {
        this.holder = holder;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        if (holder.callback != null) {
            holder.callback.onFontRetrieved(typeface);
        }
    }
}
