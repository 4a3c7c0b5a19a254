/*
 * Pairing link: finds the pairing page (pair: asked from the destination service; php-pair: the
 * sample site's own page for the code) on the worker, then opens it in the chosen browser on the
 * main thread if no newer request came in.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bradavio.drmx.drmxplayer.R;
import com.bradavio.drmx.universalplayer.WatchActivity;

public final class PairTask implements Runnable {
    public final WatchActivity activity;
    public final boolean pair;
    public final String code;
    public final int generation;
    public final String browserPackage;
    public String pageUrl;
    public Throwable failure;
    public boolean fetched;

    public PairTask(WatchActivity activity, boolean pair, String code, int generation, String browserPackage) {
        this.activity = activity;
        this.pair = pair;
        this.code = code;
        this.generation = generation;
        this.browserPackage = browserPackage;
    }

    @Override
    public void run() {
        if (!fetched) {
            fetched = true;
            try {
                pageUrl = pair ? WatchActivity.fetchDestination(code, true) : activity.sampleBaseUrl + "pair/" + code;
            } catch (Throwable e) {
                failure = e;
            }
            activity.runOnUiThread(this);
            return;
        }
        if (generation != activity.generation) {
            return;
        }
        if (failure == null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
            try {
                activity.startActivity(browserPackage != null ? new Intent(intent).setPackage(browserPackage) : intent);
                return;
            } catch (ActivityNotFoundException e) {
                failure = e;
            }
        }
        activity.diagnostics.reportOperationFailure("pair", failure);
        activity.setStatus(R.string.connection_failed);
    }
}
