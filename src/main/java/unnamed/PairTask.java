/*
 * Pairing link (pair or php-pair): asks the pairing destination service for the pairing page on
 * the worker, then opens it in the chosen browser on the main thread if no newer request came in.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bradavio.drmx.drmxplayer.R;
import com.bradavio.drmx.universalplayer.WatchActivity;

/**
 * Runs twice on the same object. The first pass, on the worker, fetches the page URL and re-posts
 * itself to the main thread. The second pass, on the main thread, opens the page or reports the
 * failure. The fetched flag tells the two passes apart.
 */
public final class PairTask implements Runnable {
    public final WatchActivity activity;
    public final boolean pair;
    public final String code;
    /**
     * This is activity.generation as it stood when the request was made. A later request changes
     * the activity's value, which makes this task's second pass do nothing.
     */
    public final int generation;
    public final String browserPackage;
    /**
     * These fields are written by the worker pass and read by the main-thread pass. Exactly one of
     * pageUrl and failure is normally set.
     */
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
                pageUrl = WatchActivity.fetchDestination(code, true);
            } catch (Throwable e) {
                failure = e;
            }
            // Hands this same object, with its result stored, to the main thread. The return keeps
            // the worker pass from touching the activity's views.
            activity.runOnUiThread(this);
            return;
        }
        // A newer request has superseded this one, so neither the page nor a failure is shown.
        if (generation != activity.generation) {
            return;
        }
        if (failure == null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
            try {
                // With a browser package, a copy of the intent is restricted to that app;
                // otherwise the system picks the handler.
                activity.startActivity(browserPackage != null ? new Intent(intent).setPackage(browserPackage) : intent);
                return;
            } catch (ActivityNotFoundException e) {
                // A missing browser falls through to the same reporting path as a failed fetch.
                failure = e;
            }
        }
        activity.diagnostics.reportOperationFailure("pair", failure);
        activity.setStatus(R.string.connection_failed);
    }
}
