/*
 * Launch of a playback code. On the worker: picks the session endpoint by link kind (watch links
 * ask the destination service, php-sample-watch uses the pilot redeem URL, other kinds the
 * moviestudio redeem URL), signs the launch headers and builds the request for this device (the
 * controller's device type as platform). On the main thread, if no newer request came in:
 * installs the session hook, shows the stage and loads. Failures reach the status line with the
 * support ID.
 */
package unnamed;

import android.view.View;

import com.bradavio.drmx.drmxplayer.R;
import com.bradavio.drmx.universalplayer.WatchActivity;

import java.util.LinkedHashMap;

public final class PlaybackStarter implements Runnable {
    public final WatchActivity activity;
    public final boolean phpSample;
    public final boolean watch;
    public final String code;
    public final int generation;
    public String sessionUrl;
    public LinkedHashMap headers;
    public PlaybackRequest request;
    public Throwable failure;
    public boolean prepared;

    public PlaybackStarter(WatchActivity activity, boolean phpSample, boolean watch, String code, int generation) {
        this.activity = activity;
        this.phpSample = phpSample;
        this.watch = watch;
        this.code = code;
        this.generation = generation;
    }

    @Override
    public void run() {
        if (!prepared) {
            prepared = true;
            try {
                sessionUrl = watch ? WatchActivity.fetchDestination(code, false)
                        : phpSample ? activity.pilotRedeemUrl : activity.redeemUrl;
                headers = new LinkedHashMap(DrmXSigner.buildNativeLaunchHeaders(code));
                request = new PlaybackRequest(activity.core.deviceType, activity.deviceProfile.maxHeight);
                request.applicationVersion = "1.1.14";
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
            try {
                activity.diagnostics.recordEvent("Playback session requested");
                PlaybackController core = activity.core;
                core.trackSelector = new DrmEventHandler(activity, 9, headers);
                core.autoplayEnabled = true;
                activity.landing.setVisibility(View.GONE);
                activity.stage.setVisibility(View.VISIBLE);
                activity.setFullscreen(true);
                PlaybackController.load(core, sessionUrl, request, headers, 0x20);
                return;
            } catch (RuntimeException e) {
                failure = e;
            }
        }
        PlaybackReporter diagnostics = activity.diagnostics;
        diagnostics.errorMessage = "Launch failed: " + failure;
        diagnostics.reportOperationFailure("launch", failure);
        activity.setFullscreen(false);
        activity.stage.setVisibility(View.GONE);
        activity.landing.setVisibility(View.VISIBLE);
        activity.setStatus(R.string.connection_failed);
    }
}
