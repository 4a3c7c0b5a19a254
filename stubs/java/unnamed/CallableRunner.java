// Stand-in for AndroidX RequestExecutor.ReplyRunnable: runs the callable, posts its result to the
// consumer on the handler.
package unnamed;

import android.os.Handler;

public final class CallableRunner implements Runnable {
    public FontLoadTask callable;
    public FontReply consumer;
    public Handler handler;

    @Override
    public void run() {
        Object result;
        try {
            result = callable.call();
        } catch (RuntimeException e) {
            result = new FontResult(null);
        }
        Object delivered = result;
        handler.post(() -> consumer.accept(delivered));
    }
}
