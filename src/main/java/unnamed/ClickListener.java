/*
 * Button taps of both activities. With a WatchActivity: kind 0 copies the playback log, 1 opens
 * the settings chooser, 2 the subtitle dialog, 3 the file picker, 4 leaves the player. With a
 * LocalFileActivity: kind 0 closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.bradavio.drmx.drmxplayer.R;
import com.bradavio.drmx.universalplayer.LocalFileActivity;
import com.bradavio.drmx.universalplayer.WatchActivity;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(WatchActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    public ClickListener(int kind, LocalFileActivity activity) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof LocalFileActivity) {
            ((LocalFileActivity) target).finish();
            return;
        }
        final WatchActivity activity = (WatchActivity) target;
        switch (kind) {
            case 0:
                activity.copyPlaybackLog();
                return;
            case 1:
                // Quality, audio, subtitles and speed: dialog types 0 to 3 (the subtitle button opens type 2 directly).
                CharSequence[] items = {activity.getString(R.string.quality), activity.getString(R.string.audio_track),
                        activity.getString(R.string.subtitles), activity.getString(R.string.playback_speed)};
                new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> activity.showOptionsDialog(which)).show();
                return;
            case 2:
                activity.showOptionsDialog(2);
                return;
            case 3:
                activity.documentLauncher.launch(new String[] {"video/*", "audio/*"});
                return;
            case 4:
                activity.exitPlayer();
                return;
        }
    }
}
