// Player screen part holding the frame-rate indicator and the current video output.
package unnamed;

import android.os.Build;
import android.view.Surface;

public final class PlayerFragment {
    public HolderView frameRateHolder;
    public Object currentOutput;

    // Tells the output surface the content frame rate (0 when unknown) so the display can match it.
    public void refreshOutput(Object output) {
        if (Build.VERSION.SDK_INT >= 30 && output instanceof Surface && ((Surface) output).isValid()) {
            float rate = frameRateHolder.indicator.frameRate;
            ((Surface) output).setFrameRate(rate > 0 ? rate : 0f, Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE);
        }
    }
}
