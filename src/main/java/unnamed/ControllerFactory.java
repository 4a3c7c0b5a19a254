// Lazy initializer of the controller's main-thread Handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ControllerFactory implements CallbackDispatcher {
    public final int kind;
    public final PlaybackController controller;

    public ControllerFactory(int kind, PlaybackController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
