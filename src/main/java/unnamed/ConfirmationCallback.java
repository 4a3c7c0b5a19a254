/*
 * Main-thread steps of the website and php-auto flows. Kind 0 (origin URI, six-digit code): shows
 * the code to compare with the one on the website. Kind 1 (code or ErrorResult, PilotOutcome):
 * plays the php-sample code, or says why the finish failed. Superseded requests are dropped.
 */
package unnamed;

import com.bradavio.drmx.drmxplayer.R;
import com.bradavio.drmx.universalplayer.WatchActivity;

import java.net.URI;

public final class ConfirmationCallback implements Runnable {
    public final WatchActivity activity;
    public final int generation;
    public final Object first;
    public final Object second;
    public final int kind;

    public ConfirmationCallback(WatchActivity activity, int generation, Object first, Object second, int kind) {
        this.activity = activity;
        this.generation = generation;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (generation != activity.generation) {
            return;
        }
        switch (kind) {
            case 0:
                activity.diagnostics.recordEvent("Website confirmation shown");
                activity.status.setText(activity.getString(R.string.site_confirmation, (String) second, ((URI) first).getHost()));
                return;
            case 1:
                if (first instanceof String) {
                    WatchActivity.startPlayback(activity, (String) first, false, true, null, 8);
                    return;
                }
                activity.diagnostics.reportOperationFailure("php-auto", ((ErrorResult) first).exception);
                // 409: the ticket was used already, so only a fresh link helps.
                activity.setStatus(((PilotOutcome) second).conflict ? R.string.open_again : R.string.connection_failed);
                return;
        }
    }
}
