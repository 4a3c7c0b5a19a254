// Stand-in for the media engine's playback thread side (Media3 ExoPlayerImplInternal): a handler on the
// player's looper that takes the player's messages; nothing is rendered.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class PlayerCore {
    public final HandlerMessages handler;
    public boolean active;
    public boolean scheduled;
    public boolean pendingWakeup;
    public Object audioAttributes;

    public PlayerCore(Looper looper) {
        handler = new HandlerMessages(new Handler(looper, m -> {
            if (m.what == 31) {
                audioAttributes = m.obj;
            }
            return true;
        }));
    }
}
