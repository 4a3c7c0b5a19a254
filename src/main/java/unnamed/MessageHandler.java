// Message handler: the ad SDK's JS message handler, and the handler the stuck-player detector posts to.
package unnamed;

import android.os.Handler;

public interface MessageHandler {
    // Read only by the stall detector (PlaybackPositionPoller), which nothing starts: an interface holds
    // no instance Handler, so this is null and removeMessages does nothing.
    Handler handler = null;

    void handleMessage(JsMessage message);

    default void removeMessages(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }
}
