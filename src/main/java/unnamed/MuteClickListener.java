/*
 * Mute button of the stage: switches the player volume between 0 and 1 and the button text
 * between mute and unmute.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.bradavio.drmx.drmxplayer.R;
import com.bradavio.drmx.universalplayer.WatchActivity;

public final class MuteClickListener implements View.OnClickListener {
    public final WatchActivity activity;
    public final Button button;
    public boolean muted;

    public MuteClickListener(WatchActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        muted = !muted;
        activity.core.player.setVolume(muted ? 0.0F : 1.0F);
        button.setText(muted ? R.string.unmute : R.string.mute);
    }
}
