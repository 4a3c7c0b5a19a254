/*
 * Playback SDK errors to the screen: records the error in the diagnostics, leaves the stage and
 * shows the message with the support ID on the landing view.
 */
package unnamed;

import android.view.View;

import com.bradavio.drmx.universalplayer.WatchActivity;

public final class PlaybackCallback implements ErrorCallback {
    public final WatchActivity activity;

    public PlaybackCallback(WatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showError(PlaybackError error) {
        activity.runOnUiThread(() -> {
            PlaybackReporter diagnostics = activity.diagnostics;
            diagnostics.errorMessage = "Playback error: " + error.errorCode + " " + error.getMessage();
            diagnostics.reportOperationFailure("playback", error);
            activity.setFullscreen(false);
            activity.stage.setVisibility(View.GONE);
            activity.landing.setVisibility(View.VISIBLE);
            String supportId = diagnostics.supportId;
            activity.status.setText(supportId == null ? error.getMessage() : error.getMessage() + "\nSupport ID: " + supportId);
        });
    }
}
