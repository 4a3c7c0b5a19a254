// Message handler: the ad SDK's JS message handler, and the handler the stuck-player detector posts to.
package unnamed;

import android.os.Handler;

public interface MessageHandler {
    // An interface holds no instance Handler; the stall detector's poster must be a real Handler (see report).
    Handler handler = null;

    void handleMessage(JsMessage message);

    default void removeMessages(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }
}
