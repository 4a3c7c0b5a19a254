/*
 * Shows the stage's back and mute buttons together with the player controls; when the controls
 * hide, the overlay (secure-output devices) takes the taps again.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.bradavio.drmx.universalplayer.WatchActivity;

public final class ControllerVisibility implements VisibilityController {
    public final Button back;
    public final Button mute;
    public final WatchActivity activity;

    public ControllerVisibility(Button back, Button mute, WatchActivity activity) {
        this.back = back;
        this.mute = mute;
        this.activity = activity;
    }

    @Override
    public void setVisibility(int visibility) {
        back.setVisibility(visibility);
        mute.setVisibility(visibility);
        OverlayController overlay = activity.overlay;
        if (overlay != null && visibility != View.VISIBLE) {
            overlay.show();
        }
    }
}
