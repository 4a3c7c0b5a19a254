/*
 * Main-thread end of AuthorizeRunnable. Kind 0: keeps the new AuthRequest and opens its
 * authorize URL in the browser (tag = browser package). Kind 1: plays the code the website
 * handed over, now or at the next onStart (tag = support ID). Results of a superseded request
 * are dropped; failures show on the status line.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.bradavio.drmx.drmxplayer.R;
import com.bradavio.drmx.universalplayer.WatchActivity;

import java.io.Serializable;

public final class AuthResultCallback implements Runnable {
    public final WatchActivity activity;
    public final int generation;
    public final Serializable result;
    public final String tag;
    public final int kind;

    public AuthResultCallback(WatchActivity activity, int generation, Serializable result, String tag, int kind) {
        this.activity = activity;
        this.generation = generation;
        this.result = result;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (generation != activity.generation) {
            return;
        }
        if (result instanceof ResultFailure) {
            // the message (such as "Website connection expired") goes into the copied log as the last error
            activity.diagnostics.errorMessage = "Connection failed: " + ((ResultFailure) result).exception;
            activity.diagnostics.reportOperationFailure(kind == 0 ? "authorize" : "site-connection", ((ResultFailure) result).exception);
            activity.setStatus(R.string.connection_failed);
            return;
        }
        switch (kind) {
            case 0:
                HttpHeader pair = (HttpHeader) result;
                activity.authRequest = (AuthRequest) pair.name;
                Intent intent = new Intent(Intent.ACTION_VIEW, (Uri) pair.value);
                if (tag != null) {
                    intent.setPackage(tag);
                }
                try {
                    activity.activityLauncher.launch(intent);
                } catch (RuntimeException e) {
                    activity.authRequest = null;
                    activity.diagnostics.reportOperationFailure("authorize", e);
                    activity.setStatus(R.string.connection_failed);
                }
                return;
            case 1:
                String code = (String) result;
                if (activity.started) {
                    WatchActivity.startPlayback(activity, code, true, false, tag, 4);
                } else {
                    activity.pendingSiteLaunch = new HttpHeader(code, tag);
                }
                return;
        }
    }
}
