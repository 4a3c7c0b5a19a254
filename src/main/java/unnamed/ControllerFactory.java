// Lazy initializer of the controller's main-thread Handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ControllerFactory implements CallbackDispatcher {
    public ControllerFactory(int kind, PlaybackController controller) {
    }

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
