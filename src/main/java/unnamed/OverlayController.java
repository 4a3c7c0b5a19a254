/*
 * Tap layer above the secure video surface of the secure-output device, where the surface does
 * not pass taps on to the player controls. A tap on the shown layer hides it and, while the stage
 * is visible, asks the activity to bring up the controls.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class OverlayController implements View.OnClickListener {
    public final View layer;
    public final ActivityCallback onTap;
    public final StateCallback stageVisible;

    public OverlayController(PlayerView view, PlaybackController core, ActivityCallback onTap, StateCallback stageVisible) {
        this.onTap = onTap;
        this.stageVisible = stageVisible;
        this.layer = new View(view.getContext());
        layer.setOnClickListener(this);
        view.getOverlayFrameLayout().addView(layer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        layer.setVisibility(View.VISIBLE);
    }

    public void hide() {
        layer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        hide();
        if (Boolean.TRUE.equals(stageVisible.invoke())) {
            onTap.onActivityResult(view);
        }
    }
}
