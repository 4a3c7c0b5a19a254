/*
 * Results delivered to WatchActivity. Kind 0: overlay tap, toggles the player controls. Kind 1:
 * Auth Tab / browser result, a callback URI goes to handleCallback. Kind 2: picked document,
 * opened in LocalFileActivity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.bradavio.drmx.universalplayer.LocalFileActivity;
import com.bradavio.drmx.universalplayer.WatchActivity;

public final class ActivityCallback {
    public final WatchActivity activity;
    public final int kind;

    public ActivityCallback(WatchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onActivityResult(Object result) {
        Uri uri = result instanceof Uri ? (Uri) result : null; // kind 0 gets the tapped view
        switch (kind) {
            case 0:
                activity.playerView.performClick();
                return;
            case 1:
                // A cancelled or empty result leaves the authorization pending for the redirect intent.
                if (uri != null && "drmxplayer-php-auth".equals(uri.getScheme())) {
                    activity.handleCallback(uri);
                }
                return;
            case 2:
                if (uri != null) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri, activity, LocalFileActivity.class)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
                return;
        }
    }
}
