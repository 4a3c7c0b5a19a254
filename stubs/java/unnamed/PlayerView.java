// Stand-in for the media engine's player view (Media3 PlayerView): a video surface, an overlay frame and a
// minimal controller (settings and subtitle buttons) shown on attach, play or a click (which toggles it) and hidden after a timeout.
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradavio.drmx.drmxplayer.R;

public final class PlayerView extends FrameLayout implements PlayerHostView {
    static final int SHOW_TIMEOUT_MS = 5000;
    final SurfaceView surfaceView;
    final FrameLayout overlay;
    final LinearLayout controller;
    final Button subtitleButton;
    final Runnable hide = () -> setControllerShown(false);
    // Controller auto-show: on play the controls show and hide after the timeout; paused or stopped they stay.
    final PlayerListener autoShow = new PlayerListener() {
        @Override
        public void onPlayingChanged(boolean playing) {
            showController();
            if (!playing) {
                removeCallbacks(hide);
            }
        }
    };
    VisibilityController visibilityListener;
    public ExoPlayerWrapper player;

    /**
     * Only settings and subtitle buttons are built, unlike Media3, whose controller also has play,
     * seek and progress controls.
     */
    public PlayerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(-1, -1));
        overlay = new FrameLayout(context);
        addView(overlay, new LayoutParams(-1, -1));
        controller = new LinearLayout(context);
        controller.addView(button(context, R.id.exo_settings, "Settings"));
        subtitleButton = button(context, R.id.exo_subtitle, "Subtitles");
        subtitleButton.setVisibility(GONE);
        controller.addView(subtitleButton);
        controller.setVisibility(GONE);
        addView(controller, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }

    static Button button(Context context, int id, String text) {
        Button b = new Button(context);
        b.setId(id);
        b.setText(text);
        return b;
    }

    public void setShowSubtitleButton(boolean show) {
        subtitleButton.setVisibility(show ? VISIBLE : GONE);
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    @Override
    public ViewGroup getOverlayFrameLayout() {
        return overlay;
    }

    public void setControllerVisibilityListener(VisibilityController listener) {
        visibilityListener = listener;
    }

    /**
     * Unlike Media3, the auto-show listener stays on a previous player, and a null player only
     * hides the controls.
     */
    @Override
    public void setPlayer(ExoPlayerWrapper player) {
        this.player = player;
        if (player != null) {
            showController();
            player.listeners.add(autoShow);
        } else {
            removeCallbacks(hide);
            setControllerShown(false);
        }
    }

    /**
     * Touches are taken and clicks toggle the controls even with no player set, while Media3's
     * view ignores touches then.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    // A click toggles the controls.
    @Override
    public boolean performClick() {
        if (controller.getVisibility() == VISIBLE) {
            removeCallbacks(hide);
            setControllerShown(false);
        } else {
            showController();
        }
        return super.performClick();
    }

    void showController() {
        setControllerShown(true);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_TIMEOUT_MS);
    }

    void setControllerShown(boolean shown) {
        int v = shown ? VISIBLE : GONE;
        if (controller.getVisibility() != v) {
            controller.setVisibility(v);
            if (visibilityListener != null) {
                visibilityListener.setVisibility(v);
            }
        }
    }
}
