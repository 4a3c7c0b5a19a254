// Stand-in for the AndroidX runnable that reports a font fetch failure to the callback adapter.
package unnamed;

public final class FailureRunnable implements Runnable {
    public final CallbackHolder holder;
    public final int reason;

    public FailureRunnable(CallbackHolder holder, int reason) {
        this.holder = holder;
        this.reason = reason;
    }

    @Override
    public void run() {
        if (holder.callback != null) {
            holder.callback.onFontRetrievalFailed(reason);
        }
    }
}
