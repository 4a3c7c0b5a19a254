/*
 * Runs the protected-video player screen: view intents carrying a 64-character lowercase hex code
 * become a direct playback start, a browser authorization, a pairing or a website connection. Each
 * path first bumps the shared volatile generation counter, then posts a task to the single-thread
 * worker with the new value, so work from an older request can tell it is stale. The screen is a
 * landing view with a status line, plus a black stage holding the player, which is shown once
 * playback runs. onCreate builds the views and controller, onNewIntent and onStart dispatch
 * intents only while started, onStop pauses playback and onDestroy ends both executors. It also
 * copies a diagnostic log to the clipboard and shows the quality, track and speed choice dialogs.
 */
package com.bradavio.drmx.universalplayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;

import java.time.Instant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCallback;
import unnamed.AdvertisingParser;
import unnamed.AnalyticsSession;
import unnamed.ArrayUtils;
import unnamed.AuthRequest;
import unnamed.AuthorizeRunnable;
import unnamed.BaseActivity;
import unnamed.Charsets;
import unnamed.ChoiceClickListener;
import unnamed.ChoiceListener;
import unnamed.ClickListener;
import unnamed.ControllerVisibility;
import unnamed.DeviceProfile;
import unnamed.DrmCapabilities;
import unnamed.DrmEventHandler;
import unnamed.DrmInfo;
import unnamed.DrmXTrackChoice;
import unnamed.EmptyCollections;
import unnamed.EventTarget;
import unnamed.ExceptionJsonConverter;
import unnamed.ExoPlayerWrapper;
import unnamed.FinishTask;
import unnamed.HexFormatter;
import unnamed.HttpHeader;
import unnamed.IndexedIterator;
import unnamed.InsetsCallback;
import unnamed.InsetsListener;
import unnamed.InstallCheckTask;
import unnamed.IntRange;
import unnamed.IntRangeIterator;
import unnamed.IterableUtilsKt;
import unnamed.ListUtils;
import unnamed.ListUtilsKt;
import unnamed.ListsKt;
import unnamed.Logger;
import unnamed.MapUtils;
import unnamed.MatchGroups;
import unnamed.MuteClickListener;
import unnamed.NetUtils;
import unnamed.ObjectUtils;
import unnamed.OverlayController;
import unnamed.Owner;
import unnamed.PairTask;
import unnamed.PatternWrapper;
import unnamed.PendingResume;
import unnamed.PlaybackCallback;
import unnamed.PlaybackController;
import unnamed.PlaybackReporter;
import unnamed.PlaybackStarter;
import unnamed.PlayerView;
import unnamed.ReferenceCounted;
import unnamed.ReportStore;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.StateCallback;
import unnamed.StoreInstallChecker;
import unnamed.SynchronizedLazy;
import unnamed.TrackChoiceHandler;
import unnamed.TrackGroupItem;
import unnamed.TrackGroupList;
import unnamed.TrackInfo;
import unnamed.TrackUtils;
import unnamed.ValueComparator;

public final class WatchActivity
        extends BaseActivity
{

    public static final int INITIAL_STATE = 0;

    /**
     * Created in onCreate only when the device profile asks for secure output, so it stays null
     * otherwise and every use checks for null first.
     */
    public OverlayController overlay;
    /**
     * Built in onCreate after the content view is set; every lifecycle method and every intent
     * path stops or inspects it.
     */
    public PlaybackController core;
    /**
     * Holds the support ID, start times, per-event timings and error text; startPlayback and the
     * site-watch path reset it before a new attempt, and copyPlaybackLog reads it back.
     */
    public PlaybackReporter diagnostics;
    public PlayerView playerView;
    public TextView status;
    public View landing;
    public FrameLayout stage;
    /**
     * Pending browser authorization; handleCallback accepts a callback only while this is set and
     * its state matches, and clears it before starting the follow-up task, so a callback cannot be
     * used twice.
     */
    public AuthRequest authRequest;
    /**
     * Request counter: each new request, exitPlayer and onDestroy increment it, and background
     * work captures the value at submission. poll keeps looping only while its captured value is
     * still current, so a newer request or teardown ends it at the next check.
     */
    public volatile int generation;
    /**
     * True between onStart and onStop; onNewIntent handles an intent at once only while it is
     * true and defers it otherwise.
     */
    public boolean started;
    /**
     * Intent waiting for the next onStart; set from the launch intent on a fresh create, or by
     * onNewIntent while stopped.
     */
    public Intent pendingIntent;
    /**
     * Deferred site launch read by onStart, where name is the content code and value is the
     * support ID passed on unchanged to startPlayback.
     */
    public HttpHeader pendingSiteLaunch;
    public boolean siteLaunch;
    public final DeviceProfile deviceProfile;
    public final PatternWrapper watchLinkPattern;
    public final PatternWrapper openWatchPattern;
    public final PatternWrapper siteWatchPattern;
    public final PatternWrapper pairPattern;
    public final PatternWrapper autoPattern;
    /**
     * Maps the browser keys accepted by autoPattern and by the drmx_browser extra to package
     * names; its values also form the allow-list for the calling package in handleIntent.
     */
    public final Map browserPackages;
    public final PatternWrapper codePattern;
    public final ResultLauncher activityLauncher;
    public final ResultLauncher documentLauncher;
    /**
     * Single thread, so playback, authorization, pairing and finish tasks run one at a time in the
     * order they are submitted.
     */
    public final ExecutorService worker;
    /**
     * Built on first getValue(); onCreate triggers it, and onDestroy reuses the same instance to
     * stop its executor and dismiss its dialog.
     */
    public final SynchronizedLazy installChecker;
    public final String redeemUrl;
    public final String sampleBaseUrl;
    public final String pilotRedeemUrl;
    public final PatternWrapper hexPattern;

    public WatchActivity()
    {
        // Both the exact model string and the exact SDK level must match for a special profile;
        // the same model on another Android level falls through to the default profile.
        String model = Build.MODEL;
        int sdk = Build.VERSION.SDK_INT;
        // Per-device playback profile for specific models and Android versions.
        this.deviceProfile = model.equals("M2006J10C") && sdk == 31 ? new DeviceProfile(480, true)
                : model.equals("BAH3-W59") && sdk == 29 ? new DeviceProfile(1080, false) : new DeviceProfile(4320, false);
        this.watchLinkPattern = new PatternWrapper("drmxplayer://(moviestudio|watch|php-sample-watch)/([0-9a-f]{64})");
        this.openWatchPattern = new PatternWrapper("https://open\\.vendor\\.example/watch/([0-9a-f]{64})");
        this.siteWatchPattern = new PatternWrapper("(?:https://open\\.vendor\\.example/watch/site/|drmxplayer://site-watch/)([0-9a-f]{64})");
        this.pairPattern = new PatternWrapper("drmxplayer://(php-pair|pair)/([0-9a-f]{64})");
        this.autoPattern = new PatternWrapper("drmxplayer://php-auto/([0-9a-f]{64})(?:\\?browser=(chrome|samsung|edge|firefox|opera))?");
        this.browserPackages = MapUtils.mapOf(new HttpHeader("chrome", "com.android.chrome"), new HttpHeader("samsung", "com.sec.android.app.sbrowser"),
                new HttpHeader("edge", "com.microsoft.emmx"), new HttpHeader("firefox", "org.mozilla.firefox"),
                new HttpHeader("opera", "com.opera.browser"));
        this.codePattern = new PatternWrapper("[0-9a-f]{64}");
        // Registered in the constructor so the launchers exist before the activity is created; the
        // counter gives each instance its own key, while the document launcher always uses the
        // fixed key local-document.
        ActivityCallback activityCallback = new ActivityCallback(this, 1);
        ResultContract activityContract = new ResultContract(1);
        this.activityLauncher = this.resultRegistry.register("activity_rq#" + requestCodes.getAndIncrement(), this, activityContract, activityCallback);
        this.documentLauncher = this.resultRegistry.register("local-document", this, new ResultContract(0), new ActivityCallback(this, 2));
        this.worker = Executors.newSingleThreadExecutor();
        StateCallback checkerFactory = new StateCallback(this, 1);
        this.installChecker = new SynchronizedLazy(checkerFactory);
        this.redeemUrl = "https://developer.vendor.example/php-moviestudio-app-demo/api/drmx/native-redeem";
        this.sampleBaseUrl = "https://developer.vendor.example/php-sample/";
        this.pilotRedeemUrl = "https://developer.vendor.example/php-sample/api/drmx/native-pilot/redeem";
        // Accepts only even-length lowercase hex of 29 to 1024 byte pairs, that is 58 to 2048
        // characters, the same bounds handleCallback applies to the ticket length.
        this.hexPattern = new PatternWrapper("(?:[0-9a-f]{2}){29,1024}");
    }

    /**
     * Keeps the back button clear of the system bars and display cutout. Each side uses the larger
     * of the system-window inset and the cutout inset, plus an 8 dp margin; the bottom margin
     * stays 0. Example at density 2.75: the margin is 22 px, and a top system inset of 24 with a
     * cutout inset of 80 gives a top margin of 102 px.
     */
    public static void applyBackButtonInsets(WatchActivity activity, Button button, View view, WindowInsets insets)
    {
        int margin = (int) (8.0F * activity.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        // The cast holds because onCreate adds the button to the stage FrameLayout with
        // FrameLayout.LayoutParams.
        ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        if (Build.VERSION.SDK_INT >= 28)
        {
            DisplayCutout cutout = insets.getDisplayCutout();
            params.setMargins(
                    Math.max(insets.getSystemWindowInsetLeft(),
                             cutout != null ? cutout.getSafeInsetLeft() : 0) + margin,
                    Math.max(insets.getSystemWindowInsetTop(),
                             cutout != null ? cutout.getSafeInsetTop() : 0) + margin,
                    Math.max(insets.getSystemWindowInsetRight(),
                             cutout != null ? cutout.getSafeInsetRight() : 0) + margin,
                    0);
        } else
        {
            // Before API 28 there is no cutout data, so only the system-window insets count.
            params.setMargins(insets.getSystemWindowInsetLeft() + margin, insets.getSystemWindowInsetTop() + margin,
                    insets.getSystemWindowInsetRight() + margin, 0);
        }

        button.setLayoutParams(params);
    }

    /**
     * Posts the code as JSON and returns the destination URL from the reply, reading pageUrl when
     * pair is true and redeemUrl otherwise. Redirects are not followed, so a 3xx reply fails the
     * 200 check like any other status, and the connection is always disconnected in the finally
     * block.
     */
    public static String fetchDestination(String code, boolean pair) throws IOException, URISyntaxException, JSONException
    {
        String path = pair ? "pair/destination" : "destination";
        HttpURLConnection connection = (HttpURLConnection) new URI("https://api.vendor.example/api/v1/playback/native-player/".concat(path))
                .toURL().openConnection();
        try
        {
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(4000);
            connection.setReadTimeout(6000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            Charset charset;
            try (OutputStream outputStream = connection.getOutputStream())
            {
                String body = new JSONObject().put("code", code).toString();
                // The same charset encodes the request and decodes the reply, because the reader
                // below reuses this variable.
                charset = Charsets.DEFAULT;
                outputStream.write(body.getBytes(charset));
            }

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                throw new IllegalStateException("Check failed.");
            }

            String response;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset), 8192))
            {
                response = ReferenceCounted.readText(reader);
            }

            String destination = new JSONObject(response).getString(pair ? "pageUrl" : "redeemUrl");
            URI uri = new URI(destination);
            // Only plain https destinations without credentials, query or fragment are accepted.
            if (!ObjectUtils.areEqual(uri.getScheme(), "https") || uri.getHost() == null || uri.getUserInfo() != null
                    || uri.getFragment() != null || uri.getQuery() != null)
            {
                // Any destination failing the check throws, so callers never get a non-https URL
                // or one carrying a query or fragment.
                throw new IllegalArgumentException("Failed requirement.");
            }

            return uri.toString();
        } finally
        {
            connection.disconnect();
        }
    }

    /**
     * Hashes the bytes with SHA-256 and joins the 32 digest bytes into one string using the
     * HexFormatter per-byte formatter; callers keep only its first 24 characters.
     */
    public static String sha256Hex(byte[] data)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            return ArrayUtils.joinToString(digest, new HexFormatter(25));
        }
        catch (Throwable thrown)
        {
            // A checked exception such as a missing algorithm is rethrown unchanged, without being
            // wrapped or declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bit 4 of defaults forces phpSample to false and bit 8 forces supportId to null, so the
     * hash-based ID is rebuilt. handleIntent passes 8, which always derives the ID from the code;
     * onStart passes 4, which keeps the ID already made for a site launch.
     */
    public static void startPlayback(
            WatchActivity activity, String code, boolean watch, boolean phpSample, String supportId, int defaults)
    {
        if ((defaults & 4) != 0)
        {
            phpSample = false;
        }

        if ((defaults & 8) != 0)
        {
            supportId = null;
        }

        // The increment comes before the stop and the reset, so any task still holding the old
        // value sees that it is stale.
        activity.generation++;
        int requestGeneration = activity.generation;
        OverlayController overlay = activity.overlay;
        if (overlay != null)
        {
            overlay.hide();
        }

        activity.core.stop();
        activity.core.streamInfo = null;
        activity.core.userInfo = null;
        PlaybackReporter reporter = activity.diagnostics;
        if (supportId == null)
        {
            // The support ID is derived from a hash of the content code.
            byte[] bytes = ("drmx-support-v1\n" + code).getBytes(Charsets.DEFAULT);
            // The same prefix and code give the same 24 characters as the site-watch path in
            // handleIntent, so one code always shows one support ID.
            supportId = NetUtils.take(24, sha256Hex(bytes));
        }

        // The diagnostics are reset in full here, so the copied log covers only this launch.
        reporter.supportId = supportId;
        reporter.lastEventTime = Instant.now();
        reporter.startRealtime = SystemClock.elapsedRealtime();
        reporter.eventTimesMs.clear();
        reporter.errorMessage = null;
        reporter.relayOffered = false;
        activity.diagnostics.recordEvent("Launch received");
        activity.status.setText(com.bradavio.drmx.drmxplayer.R.string.opening);
        // Playback resolution runs off the main thread; PlaybackStarter gets the captured
        // generation so it can drop results once another request has replaced this one.
        activity.worker.execute(new PlaybackStarter(activity, phpSample, watch, code, requestGeneration));
    }

    /**
     * Same transport as fetchDestination but under the site/ path with an 8-second read timeout,
     * sending the given JSON and returning the parsed reply; any status other than 200 throws.
     */
    public static JSONObject postSite(String path, JSONObject request)
            throws IOException, URISyntaxException, JSONException
    {
        HttpURLConnection connection = (HttpURLConnection) new URI("https://api.vendor.example/api/v1/playback/native-player/site/".concat(path))
                .toURL().openConnection();
        try
        {
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(4000);
            connection.setReadTimeout(8000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            Charset charset;
            try (OutputStream outputStream = connection.getOutputStream())
            {
                String body = request.toString();
                charset = Charsets.DEFAULT;
                outputStream.write(body.getBytes(charset));
            }

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                throw new IllegalStateException("Check failed.");
            }

            String response;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset), 8192))
            {
                response = ReferenceCounted.readText(reader);
            }

            return new JSONObject(response);
        } finally
        {
            connection.disconnect();
        }
    }

    /**
     * Polls the site result endpoint until it reports ready, sleeping 2600 ms between rounds. It
     * stops when the deadline passes or when a newer request changes the generation. Example: a
     * 26-second window allows at most ten rounds, fewer when requests are slow. A ready reply
     * whose code is not 64 lowercase hex characters goes to Logger.failRequirement instead of
     * being returned.
     */
    public final String poll(JSONObject request, long deadline, int requestGeneration)
            throws IOException, InterruptedException, URISyntaxException, JSONException
    {
        while (requestGeneration == this.generation && SystemClock.elapsedRealtime() < deadline)
        {
            JSONObject result = postSite("result", request);
            if (result.optBoolean("ready"))
            {
                String code = result.getString("code");
                if (((Pattern) this.codePattern.pattern).matcher(code).matches())
                {
                    return code;
                }

                Logger.failRequirement("Failed requirement.");
                return null;
            }

            // onDestroy calls worker.shutdownNow(), which interrupts this sleep with an
            // InterruptedException.
            Thread.sleep(2600L);
        }

        // Reached both on timeout and when the generation changed; the two cases are reported the
        // same way.
        Logger.fail("Website connection expired");
        return null;
    }

    /**
     * Builds a plain-text log of the app and Android level, the cleaned model name, the support
     * ID, start time, event timings, player state, license figures and the last error, then
     * appends the recent-error summary and puts the whole text on the clipboard.
     */
    public final void copyPlaybackLog()
    {
        try
        {
            ClipboardManager clipboard = this.getSystemService(ClipboardManager.class);
            if (clipboard != null)
            {
                String label = this.getString(com.bradavio.drmx.drmxplayer.R.string.copy_playback_log);
                PlaybackReporter reporter = this.diagnostics;
                HttpHeader licenseInfo = this.core.licenseInfo;
                StringBuilder log = new StringBuilder();
                log.append("DRM-X player app 1.1.14, Android " + Build.VERSION.SDK_INT);
                log.append('\n');
                String model = Build.MODEL;
                Pattern unsafeChars = Pattern.compile("[^A-Za-z0-9 ._-]");
                // Every character other than letters, digits, space, dot, underscore and hyphen
                // becomes an underscore, then the name is cut to 60 characters; for example,
                // Tab/X+ becomes Tab_X_.
                String safeModel = unsafeChars.matcher(model).replaceAll("_");
                log.append("Model: ".concat(NetUtils.take(60, safeModel)));
                log.append('\n');
                String supportId = reporter.supportId;
                if (supportId != null)
                {
                    log.append("Support ID: ".concat(supportId));
                    log.append('\n');
                }

                Object started = reporter.lastEventTime;
                log.append("Started (UTC): " + String.valueOf(started == null ? "none" : started));
                log.append('\n');

                for (Object item : reporter.eventTimesMs.entrySet())
                {
                    Map.Entry entry = (Map.Entry) item;
                    log.append((String) entry.getKey() + ": " + ((Number) entry.getValue()).longValue() + " ms");
                    log.append('\n');
                }

                ExoPlayerWrapper player = reporter.player;
                log.append("Player state: " + player.getPlaybackState() + ", play requested: " + player.isPlayRequested()
                        + ", suppression: " + player.getSuppression());
                log.append('\n');
                log.append("Position: " + player.getPosition() + " ms, buffered: " + player.getBufferedPosition() + " ms");
                log.append('\n');
                log.append("Provisioning relay offered: " + reporter.relayOffered);
                log.append('\n');
                if (licenseInfo != null)
                {
                    // licenseInfo keeps the license seconds in name and the playback seconds in
                    // value; each line appears only when its figure is present.
                    Long licenseSeconds = (Long) licenseInfo.name;
                    if (licenseSeconds != null)
                    {
                        log.append("CDM license seconds remaining at acquisition: " + licenseSeconds.longValue());
                        log.append('\n');
                    }
                }

                if (licenseInfo != null)
                {
                    Long playbackSeconds = (Long) licenseInfo.value;
                    if (playbackSeconds != null)
                    {
                        log.append("CDM playback seconds remaining at acquisition: " + playbackSeconds.longValue());
                        log.append('\n');
                    }
                }

                String errorMessage = reporter.errorMessage;
                if (errorMessage != null)
                {
                    log.append(errorMessage);
                    log.append('\n');
                }

                ReportStore store = reporter.reportStore;
                String recentErrors;
                // The shared lock keeps the load, the save and the read of the stored reports
                // together, so another writer cannot change the list between them.
                synchronized (ReportStore.LOCK)
                {
                    // The list loaded for the current time is written back straight away, so the
                    // store keeps whatever the load kept.
                    List reports = store.loadRecent(System.currentTimeMillis());
                    store.save(reports);
                    StringBuilder summary = new StringBuilder();
                    summary.append("DRM-X Android 1.0.0-beta.34 \u2014 recent errors (5 hours)\n");
                    ArrayList scoped = new ArrayList<>();
                    for (Object report : reports)
                    {
                        // Only reports whose scopeId equals the store's own scope are listed.
                        if (ObjectUtils.areEqual(((JSONObject) report).optString("scopeId"), store.scopeId))
                        {
                            scoped.add(report);
                        }
                    }

                    if (scoped.isEmpty())
                    {
                        summary.append("No recent errors.\n");
                    }

                    for (Object item : scoped)
                    {
                        JSONObject report = (JSONObject) item;
                        summary.append("\nReport: " + report.getString("reportId") + "\n");
                        summary.append(ExceptionJsonConverter.formatIsoTimestamp(report.getLong("firstAt")) + " to "
                                + ExceptionJsonConverter.formatIsoTimestamp(report.getLong("lastAt"))
                                + " \u00b7 " + report.getInt("count") + " occurrence(s)\n");
                        summary.append("Operation: " + report.getString("phase") + "\n");
                        JSONObject details = report.getJSONObject("details");
                        Iterator<String> keys = details.keys();
                        while (keys.hasNext())
                        {
                            String key = keys.next();
                            summary.append(key + ": " + details.get(key) + "\n");
                        }
                    }

                    recentErrors = summary.toString();
                }

                clipboard.setPrimaryClip(ClipData.newPlainText(label, log.append(recentErrors).toString()));
            }

            // Android 13 and later show their own clipboard confirmation.
            if (Build.VERSION.SDK_INT < 33)
            {
                Toast.makeText(this, com.bradavio.drmx.drmxplayer.R.string.playback_log_copied, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Accepts a browser callback only when an authorization is pending, the authority is callback,
     * the path is empty, there is no fragment and exactly one state parameter equals the stored
     * state. With nothing pending and the stage hidden, the user is told to open the link again;
     * with the stage showing, the callback is ignored.
     */
    public final void handleCallback(Uri data)
    {
        AuthRequest request = this.authRequest;
        if (request == null)
        {
            if (this.stage.getVisibility() != View.VISIBLE)
            {
                this.status.setText(com.bradavio.drmx.drmxplayer.R.string.open_again);
                return;
            }
        } else if (ObjectUtils.areEqual(data.getEncodedAuthority(), "callback"))
        {
            String path = data.getEncodedPath();
            if ((path == null || path.length() == 0) && data.getFragment() == null
                    && ObjectUtils.areEqual(data.getQueryParameters("state"), ListUtilsKt.listOf(request.state)))
            {
                // The pending request is cleared before the ticket is checked, so a rejected
                // callback also ends this authorization.
                this.authRequest = null;
                List<String> tickets = data.getQueryParameters("ticket");
                // A repeated ticket parameter counts as no ticket.
                String ticket = tickets.size() == 1 ? tickets.get(0) : null;
                if (ticket != null)
                {
                    int length = ticket.length();
                    // Tickets must be 58 to 2048 characters long; 57 or 2049 characters are
                    // rejected.
                    if (58 > length || length >= 2049)
                    {
                        ticket = null;
                    }
                }

                if (ticket == null)
                {
                    this.status.setText(com.bradavio.drmx.drmxplayer.R.string.original_browser);
                    return;
                }

                this.generation++;
                int requestGeneration = this.generation;
                this.status.setText(com.bradavio.drmx.drmxplayer.R.string.opening);
                // FinishTask completes the authorization on the worker with the captured
                // generation, so a later request makes it stale.
                this.worker.execute(new FinishTask(this, request, ticket, data, requestGeneration, 1));
            }
        }
    }

    /**
     * From API 30 the insets controller hides the system bars, and a swipe shows them briefly; if
     * no controller is returned, nothing changes. Older levels set the hide-navigation, fullscreen
     * and sticky immersive flags, or 0 to clear them.
     */
    public final void setFullscreen(boolean fullscreen)
    {
        if (Build.VERSION.SDK_INT >= 30)
        {
            WindowInsetsController controller = this.getWindow().getInsetsController();
            if (controller != null)
            {
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                if (fullscreen)
                {
                    controller.hide(WindowInsets.Type.systemBars());
                } else
                {
                    controller.show(WindowInsets.Type.systemBars());
                }
            }
        } else
        {
            this.getWindow().getDecorView().setSystemUiVisibility(fullscreen
                    ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    : 0);
        }
    }

    public final void exitPlayer()
    {
        // Bumping the generation first makes queued or running worker tasks stale before the
        // activity finishes.
        this.generation++;
        OverlayController overlay = this.overlay;
        if (overlay != null)
        {
            overlay.hide();
        }

        this.core.stop();
        this.finish();
    }

    /**
     * Only VIEW intents are handled, and the bare open link does nothing. Auth-callback URIs go to
     * handleCallback. Otherwise the patterns are tried in a fixed order, auto, pair, site-watch,
     * then watch or open-watch, and the first match decides the path. A link matching none of them
     * only changes the status text.
     */
    public final void handleIntent(Intent intent)
    {
        if (!ObjectUtils.areEqual(intent.getAction(), "android.intent.action.VIEW"))
        {
            return;
        }

        String intentUri = intent.getDataString();
        if (intentUri == null)
        {
            intentUri = "";
        }

        if (intentUri.equals("drmxplayer://open") || intentUri.equals("drmxplayer://open/"))
        {
            return;
        }

        Uri intentData = intent.getData();
        if (ObjectUtils.areEqual(intentData != null ? intentData.getScheme() : null, "drmxplayer-php-auth"))
        {
            Uri data = intent.getData();
            if (data != null)
            {
                this.handleCallback(data);
            }
            return;
        }

        // The caller is looked up from the referrer extra, then the referrer-name extra, then the
        // activity's own referrer.
        Uri referrer = (Uri) intent.getParcelableExtra("android.intent.extra.REFERRER");
        if (referrer == null)
        {
            String referrerName = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
            if (referrerName != null)
            {
                referrer = Uri.parse(referrerName);
            } else
            {
                referrer = null;
            }

            if (referrer == null)
            {
                referrer = this.getReferrer();
            }
        }

        // Only known browser apps are accepted as the calling package.
        String callbackPackage = null;
        // Only an android-app referrer can name a calling package; any other scheme leaves it
        // null.
        if (referrer != null && ObjectUtils.areEqual(referrer.getScheme(), "android-app"))
        {
            callbackPackage = referrer.getHost();
            if (callbackPackage == null || !this.browserPackages.values().contains(callbackPackage)
                    && !callbackPackage.equals("com.brave.browser")
                    && !callbackPackage.equals("com.android.browser")
                    && !callbackPackage.equals("com.mi.globalbrowser"))
            {
                callbackPackage = null;
            }
        }

        Owner autoMatch = this.autoPattern.match(intentUri);
        if (autoMatch != null)
        {
            String autoCode = ((MatchGroups) autoMatch.groupValues()).get(1);
            // A browser package taken from the referrer wins over the browser query parameter;
            // with neither, the task gets null.
            String selectedBrowser = callbackPackage == null
                    ? (String) this.browserPackages.get(((MatchGroups) autoMatch.groupValues()).get(2)) : callbackPackage;
            this.generation++;
            int autoRequestGeneration = this.generation;
            OverlayController autoOverlay = this.overlay;
            if (autoOverlay != null)
            {
                autoOverlay.hide();
            }

            this.core.stop();
            this.setFullscreen(false);
            this.stage.setVisibility(View.GONE);
            this.landing.setVisibility(View.VISIBLE);
            this.status.setText(com.bradavio.drmx.drmxplayer.R.string.confirm_browser);
            // Any earlier authorization is dropped; AuthorizeRunnable starts a new one for this
            // code.
            this.authRequest = null;
            this.worker.execute(new AuthorizeRunnable(this, autoCode, autoRequestGeneration, selectedBrowser, 0));
            return;
        }

        this.authRequest = null;
        Owner pairMatch = this.pairPattern.match(intentUri);
        if (pairMatch != null)
        {
            String pairCode = ((MatchGroups) pairMatch.groupValues()).get(2);
            // Only the pair link kind sets pair to true; the php-pair kind gives false.
            boolean pair = ObjectUtils.areEqual(((MatchGroups) pairMatch.groupValues()).get(1), "pair");
            if (callbackPackage == null)
            {
                // Without a referrer package, the drmx_browser extra picks the package through the
                // same map; an unknown key gives null.
                callbackPackage = (String) this.browserPackages.get(intent.getStringExtra("drmx_browser"));
            }

            this.generation++;
            int pairRequestGeneration = this.generation;
            OverlayController pairOverlay = this.overlay;
            if (pairOverlay != null)
            {
                pairOverlay.hide();
            }

            this.core.stop();
            this.setFullscreen(false);
            this.stage.setVisibility(View.GONE);
            this.landing.setVisibility(View.VISIBLE);
            this.status.setText(com.bradavio.drmx.drmxplayer.R.string.connecting);
            this.worker.execute(new PairTask(this, pair, pairCode, pairRequestGeneration, callbackPackage));
            return;
        }

        // Both site-launch fields are reset only after the auto and pair paths have returned, so
        // those two paths leave them as they were.
        this.pendingSiteLaunch = null;
        this.siteLaunch = false;
        Owner siteMatch = this.siteWatchPattern.match(intentUri);
        if (siteMatch != null)
        {
            String siteCode = ((MatchGroups) siteMatch.groupValues()).get(1);
            this.siteLaunch = true;
            this.generation++;
            int siteRequestGeneration = this.generation;
            OverlayController siteOverlay = this.overlay;
            if (siteOverlay != null)
            {
                siteOverlay.hide();
            }

            // The support ID is built here so the diagnostics show it during the website step,
            // before playback starts.
            byte[] siteBytes = "drmx-support-v1\n".concat(siteCode).getBytes(Charsets.DEFAULT);
            String supportId = NetUtils.take(24, sha256Hex(siteBytes));
            this.core.stop();
            this.stage.setVisibility(View.GONE);
            this.landing.setVisibility(View.VISIBLE);
            this.setFullscreen(false);
            PlaybackReporter siteDiagnostics = this.diagnostics;
            siteDiagnostics.supportId = supportId;
            siteDiagnostics.lastEventTime = Instant.now();
            siteDiagnostics.startRealtime = SystemClock.elapsedRealtime();
            siteDiagnostics.eventTimesMs.clear();
            siteDiagnostics.errorMessage = null;
            siteDiagnostics.relayOffered = false;
            this.diagnostics.recordEvent("Website connection received");
            this.status.setText(com.bradavio.drmx.drmxplayer.R.string.connecting);
            this.worker.execute(new AuthorizeRunnable(this, siteCode, siteRequestGeneration, supportId, 1));
            return;
        }

        Owner watchMatch = this.watchLinkPattern.match(intentUri);
        Owner openMatch = this.openWatchPattern.match(intentUri);
        String watchCode;
        // A drmxplayer watch link is checked first and the https open-watch link second.
        if (watchMatch == null || (watchCode = ((MatchGroups) watchMatch.groupValues()).get(2)) == null)
        {
            watchCode = openMatch != null ? ((MatchGroups) openMatch.groupValues()).get(1) : null;
        }

        if (watchCode == null)
        {
            this.status.setText(com.bradavio.drmx.drmxplayer.R.string.open_again);
            return;
        }

        String linkKind = watchMatch != null ? ((MatchGroups) watchMatch.groupValues()).get(1) : null;
        // watch is true for the https open-watch link and for the watch kind, and phpSample only
        // for php-sample-watch; the moviestudio kind gives false for both.
        startPlayback(this, watchCode, openMatch != null || ObjectUtils.areEqual(linkKind, "watch"),
                ObjectUtils.areEqual(linkKind, "php-sample-watch"), null, 8);
    }

    /**
     * Shows the message with a second line reading Support ID: followed by the ID when one exists;
     * listOfNotNull drops the null line, so with no ID only the message shows.
     */
    public final void setStatus(int messageRes)
    {
        String message = this.getString(messageRes);
        String supportId = this.diagnostics.supportId;
        String idLine = supportId != null ? "Support ID: ".concat(supportId) : null;
        this.status.setText(ListsKt.joinToString(ListUtils.listOfNotNull(new String[] {message, idLine}), "\n", null, null,
                null, 62));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((OnBackPressedDispatcher) this.backDispatcher.getValue()).addCallback(this, new EventTarget(this));
        Window window = this.getWindow();
        // Block screenshots and screen recording.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Inflated with a throwaway parent so its layout params resolve without attaching it; it
        // is added to root further down.
        View welcome = this.getLayoutInflater()
                .inflate(com.bradavio.drmx.drmxplayer.R.layout.player_welcome, new FrameLayout(this), false);
        this.landing = welcome;
        welcome.setOnApplyWindowInsetsListener(new InsetsListener(1));
        ((TextView) this.landing.findViewById(com.bradavio.drmx.drmxplayer.R.id.player_version))
                .setText(this.getString(com.bradavio.drmx.drmxplayer.R.string.player_version, "1.1.14"));
        this.landing.findViewById(com.bradavio.drmx.drmxplayer.R.id.open_file).setOnClickListener(new ClickListener(this, 3));
        this.status = (TextView) this.landing.findViewById(com.bradavio.drmx.drmxplayer.R.id.watch_status);
        PlayerView video = new PlayerView(this);
        video.setShowSubtitleButton(true);
        AdvertisingParser.applyDefaults(video);
        DeviceProfile profile = this.deviceProfile;
        // Only the secure-output profile marks the video surface secure, and only that profile
        // gets the overlay below.
        if (profile.secureOutput)
        {
            View videoSurface = video.getVideoSurfaceView();
            ((SurfaceView) videoSurface).setSecure(true);
        }

        this.playerView = video;
        FrameLayout stageHost = new FrameLayout(this);
        stageHost.setVisibility(View.GONE);
        // Opaque black behind the video.
        stageHost.setBackgroundColor(Color.BLACK);
        stageHost.addView(this.playerView);
        this.stage = stageHost;
        int buttonSize = (int) (48.0F * this.getResources().getDisplayMetrics().density);
        Button back = new Button(this);
        back.setText("\u2039");
        back.setTextSize(28.0F);
        back.setContentDescription(this.getString(com.bradavio.drmx.drmxplayer.R.string.back));
        back.setPadding(0, 0, 0, 0);
        back.setTextColor(Color.WHITE);
        GradientDrawable backShape = new GradientDrawable();
        backShape.setShape(GradientDrawable.OVAL);
        backShape.setColor(-1291845632);
        back.setBackground(backShape);
        back.setOnClickListener(new ClickListener(this, 4));
        // Top-start gravity puts the round 48 dp back button in the top-left corner in
        // left-to-right layouts, moved inward by applyBackButtonInsets.
        this.stage.addView(back, new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.START));
        this.stage.setOnApplyWindowInsetsListener(new InsetsCallback(this, back));
        Button mute = new Button(this);
        mute.setText(com.bradavio.drmx.drmxplayer.R.string.mute);
        mute.setTextColor(Color.WHITE);
        GradientDrawable muteShape = new GradientDrawable();
        muteShape.setCornerRadius(buttonSize / 2.0F);
        muteShape.setColor(-1291845632);
        mute.setBackground(muteShape);
        mute.setOnClickListener(new MuteClickListener(this, mute));
        // Top-end gravity; the mute button is a pill as wide as its text and 48 dp high.
        this.stage.addView(mute, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, buttonSize,
                Gravity.TOP | Gravity.END));
        // The listener gets both buttons so it can change them together when the player controls
        // show or hide.
        this.playerView.setControllerVisibilityListener(new ControllerVisibility(back, mute, this));
        FrameLayout root = new FrameLayout(this);
        // The stage is added after the landing view, so it is drawn on top whenever it is visible.
        root.addView(this.landing);
        root.addView(this.stage);
        this.setContentView(root);
        // Made after setContentView; diagnostics needs its player, so it is created below this
        // line.
        PlaybackController controller = this.core = new PlaybackController(this, this.playerView);
        if (profile.secureOutput)
        {
            ExoPlayerWrapper player = controller.player;
            player.checkThread();
            // The renderer message is sent only when the value actually changes.
            if (player.renderSuppression != Integer.MIN_VALUE)
            {
                player.renderSuppression = Integer.MIN_VALUE;
                player.sendRendererMessage(2, 5, Integer.MIN_VALUE);
            }

            this.overlay = new OverlayController(this.playerView, this.core, new ActivityCallback(this, 0), new StateCallback(this, 0));
        }

        this.diagnostics = new PlaybackReporter(this, this.core.player);
        this.landing.findViewById(com.bradavio.drmx.drmxplayer.R.id.copy_playback_log).setOnClickListener(new ClickListener(this, 0));
        View settings = this.playerView.findViewById(com.bradavio.drmx.drmxplayer.R.id.exo_settings);
        if (settings != null)
        {
            settings.setOnClickListener(new ClickListener(this, 1));
        }

        View subtitle = this.playerView.findViewById(com.bradavio.drmx.drmxplayer.R.id.exo_subtitle);
        if (subtitle != null)
        {
            subtitle.setOnClickListener(new ClickListener(this, 2));
        }

        this.core.errorCallback = new PlaybackCallback(this);
        // After a recreate with saved state the launch intent is not replayed; onStart then finds
        // no pending intent.
        if (savedInstanceState == null)
        {
            this.pendingIntent = this.getIntent();
        }

        // Getting the value here creates the checker, which onDestroy later shuts down.
        StoreInstallChecker checker = (StoreInstallChecker) this.installChecker.getValue();
        Context context = checker.context;
        // Installs from the Play Store skip the install check.
        if (ObjectUtils.areEqual(context.getPackageManager().getInstallerPackageName(context.getPackageName()), "com.android.vending"))
        {
            return;
        }

        // For any other installer the check runs on the checker's own executor, not on the
        // playback worker.
        checker.executor.execute(new InstallCheckTask(18, checker));
    }

    @Override
    public final void onDestroy()
    {
        // Bumping the generation lets running tasks see they are stale; shutdownNow interrupts the
        // worker, and poll exits through its sleep.
        this.generation++;
        StoreInstallChecker checker = (StoreInstallChecker) this.installChecker.getValue();
        checker.executor.shutdownNow();
        Dialog dialog = checker.dialog;
        if (dialog != null)
        {
            dialog.dismiss();
        }

        this.worker.shutdownNow();
        this.core.close();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // Handled now only while started; otherwise onStart picks it up, so views and controller
        // are ready first.
        if (this.started)
        {
            this.handleIntent(intent);
            return;
        }

        this.pendingIntent = intent;
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        this.started = true;
        PlaybackController controller = this.core;
        boolean stopped;
        // Resume bookkeeping runs only while the controller is live and its license has not
        // expired.
        if (!controller.released.get() && !controller.checkLicenseExpiry())
        {
            AnalyticsSession session = controller.analyticsSession;
            if (session != null)
            {
                session.advance(SystemClock.elapsedRealtime());
            }

            AnalyticsSession session1 = controller.analyticsSession;
            if (session1 != null)
            {
                session1.inBackground = false;
            }

            controller.inBackground = false;
            PendingResume pending = controller.adGate;
            // onStop arms this gate unless a seek happened just before stopping; when armed,
            // playback is stopped on return instead of being resumed.
            if (pending.pending)
            {
                pending.pending = false;
                pending.armed = false;
                controller.stop();
                stopped = true;
            } else
            {
                stopped = false;
            }
        } else
        {
            stopped = false;
        }

        // Both pending values are taken and cleared first, so each is used once; a pending intent
        // wins over a deferred site launch.
        Intent startupIntent = this.pendingIntent;
        this.pendingIntent = null;
        HttpHeader siteLaunchInfo = this.pendingSiteLaunch;
        this.pendingSiteLaunch = null;
        if (startupIntent != null)
        {
            this.handleIntent(startupIntent);
            return;
        }

        if (siteLaunchInfo != null)
        {
            startPlayback(this, (String) siteLaunchInfo.name, true, false, (String) siteLaunchInfo.value, 4);
            return;
        }

        // Playback stopped by the gate with the stage showing brings back the landing screen and
        // the open-again message, plus the support ID.
        if (stopped && this.stage.getVisibility() == View.VISIBLE)
        {
            this.setFullscreen(false);
            this.stage.setVisibility(View.GONE);
            this.landing.setVisibility(View.VISIBLE);
            this.setStatus(com.bradavio.drmx.drmxplayer.R.string.open_again);
        }
    }

    @Override
    public final void onStop()
    {
        // Cleared first, so intents that arrive while stopped are deferred to onStart.
        this.started = false;
        OverlayController overlay = this.overlay;
        if (overlay != null)
        {
            overlay.hide();
        }

        PlaybackController controller = this.core;
        AtomicBoolean released = controller.released;
        if (!released.get())
        {
            AnalyticsSession session = controller.analyticsSession;
            if (session != null)
            {
                session.advance(SystemClock.elapsedRealtime());
            }

            AnalyticsSession session1 = controller.analyticsSession;
            if (session1 != null)
            {
                session1.inBackground = true;
            }

            controller.inBackground = true;
            Long clickedAt = controller.adClickTime;
            boolean recentClick;
            if (clickedAt != null)
            {
                long elapsed = SystemClock.elapsedRealtime() - clickedAt.longValue();
                // An ad click 0 to 5000 ms before stopping counts as recent. Example: a click 3000 ms
                // earlier leaves the gate unarmed, so playback survives onStart; one 6000 ms
                // earlier arms it, and onStart stops playback.
                recentClick = 0L <= elapsed && elapsed < 5001L;
            } else
            {
                recentClick = false;
            }

            controller.adClickTime = null;
            controller.adGate.pending = !recentClick;
            controller.autoplayEnabled = false;
            // Checked again because the controller may have been released during the bookkeeping
            // above.
            if (!released.get())
            {
                controller.player.setPlayRequested(false);
            }
        }

        super.onStop();
    }

    /**
     * Type 0 builds the quality list, 1 the audio tracks, 2 the subtitles and any other value the
     * playback speeds; each list goes into a single-choice dialog whose handler receives the
     * filtered choices in dialog order, offset by any leading entry.
     */
    public final void showOptionsDialog(int type)
    {
        List names = EmptyCollections.LIST;
        ArrayList labels;
        int activeIndex;
        ChoiceListener handler;
        int title;
        if (type == 0)
        {
            PlaybackController controller = this.core;
            ExoPlayerWrapper player = controller.player;
            TrackInfo drm = controller.sourceSelection;
            Integer selectedHeight = controller.selectedHeight;
            // Without DRM config the quality list stays empty, so the dialog offers only the
            // automatic entry.
            if (drm != null)
            {
                TrackGroupList groups = player.getTracks().groups;
                ArrayList videoGroups = new ArrayList<>();
                int groupCount = groups.size();
                for (int index = 0; index < groupCount; index++)
                {
                    Object group = groups.get(index);
                    // Only groups whose media type is 2 are kept, and each is expanded into one
                    // group-and-track-index pair per track.
                    if (((TrackGroupItem) group).mediaGroup.type == 2)
                    {
                        videoGroups.add(group);
                    }
                }

                ArrayList entries = new ArrayList<>();
                for (Object group : videoGroups)
                {
                    TrackGroupItem item = (TrackGroupItem) group;
                    IntRange range = ObjectUtils.until(0, item.length);
                    ArrayList pairs = new ArrayList<>(IterableUtilsKt.sizeOrDefault(range));
                    IntRangeIterator iterator = (IntRangeIterator) range.iterator();
                    while (iterator.hasMore)
                    {
                        Integer trackIndex = iterator.nextInt();
                        pairs.add(new HttpHeader(item, trackIndex));
                    }

                    entries.addAll(pairs);
                }

                ArrayList sized = new ArrayList<>();
                for (Object entry : entries)
                {
                    HttpHeader pair = (HttpHeader) entry;
                    if (((TrackGroupItem) pair.name).getFormat(((Number) pair.value).intValue()).height > 0)
                    {
                        sized.add(entry);
                    }
                }

                // Tracks are grouped by height in first-seen order, and the comparator then orders
                // the heights for display.
                LinkedHashMap byHeight = new LinkedHashMap<>();
                for (Object entry : sized)
                {
                    HttpHeader pair = (HttpHeader) entry;
                    Integer height = ((TrackGroupItem) pair.name).getFormat(((Number) pair.value).intValue()).height;
                    Object bucket = byHeight.get(height);
                    if (bucket == null)
                    {
                        bucket = new ArrayList<>();
                        byHeight.put(height, bucket);
                    }

                    ((List) bucket).add(entry);
                }

                TreeMap sorted = new TreeMap<>(ValueComparator.INSTANCE);
                sorted.putAll(byHeight);
                ArrayList choices = new ArrayList<>(sorted.size());
                names = choices;
                for (Object item : sorted.entrySet())
                {
                    Map.Entry heightGroup = (Map.Entry) item;
                    Integer key = (Integer) heightGroup.getKey();
                    List trackGroup = (List) heightGroup.getValue();
                    int height = key;
                    String drmName = drm.drmSystem;
                    IndexedIterator systems = new IndexedIterator(0, DrmInfo.entries);
                    DrmInfo system = null;
                    while (systems.hasNext())
                    {
                        DrmInfo candidate = (DrmInfo) systems.next();
                        if (candidate.systemName.equals(drmName))
                        {
                            system = candidate;
                            break;
                        }
                    }

                    // An unknown DRM system name aborts the dialog: the requirement failure is
                    // logged and nothing is shown.
                    if (system == null)
                    {
                        Logger.failRequirement("Unsupported Android DRM system: ".concat(drmName));
                        return;
                    }

                    boolean licensed = TrackUtils.isLicensed(height,
                            DrmCapabilities.outputMask(system, drm.securityLevel, drm.hdcpLevel), drm.licensedOutputs);
                    // A height counts as supported if any one of its tracks is supported.
                    boolean supported = false;
                    for (Object track : trackGroup)
                    {
                        HttpHeader pair = (HttpHeader) track;
                        if (((TrackGroupItem) pair.name).isTrackSupported(((Number) pair.value).intValue()))
                        {
                            supported = true;
                            break;
                        }
                    }

                    // Example: 2160 gives 2160p · 4K, 1080 gives 1080p · HD and 480 gives plain
                    // 480p.
                    String suffix = key.intValue() >= 4320 ? " \u00b7 8K"
                            : key.intValue() >= 2160 ? " \u00b7 4K" : key.intValue() >= 720 ? " \u00b7 HD" : "";
                    String label = key + "p" + suffix;
                    // A missing license takes precedence over device support as the reason.
                    String reason = !licensed ? "Not included in this license"
                            : !supported ? "Not supported by this device or DRM" : null;
                    choices.add(new DrmXTrackChoice(String.valueOf(key), label, ObjectUtils.areEqual(selectedHeight, key),
                            licensed && supported, reason, key, null, 64));
                }
            }

            ArrayList specificChoices = new ArrayList<>();
            for (Object choice : names)
            {
                // Only enabled heights reach the dialog, so disabled ones and their reasons never
                // appear.
                if (((DrmXTrackChoice) choice).available)
                {
                    specificChoices.add(choice);
                }
            }

            List automatic = ListUtilsKt.listOf(this.getString(com.bradavio.drmx.drmxplayer.R.string.automatic));
            ArrayList choiceLabels = new ArrayList<>(IterableUtilsKt.sizeOrDefault(specificChoices));
            for (Object choice : specificChoices)
            {
                choiceLabels.add(((DrmXTrackChoice) choice).label);
            }

            labels = ListsKt.plus(automatic, choiceLabels);
            int selectedIndex = -1;
            for (int index = 0; index < specificChoices.size(); index++)
            {
                if (((DrmXTrackChoice) specificChoices.get(index)).selected)
                {
                    selectedIndex = index;
                    break;
                }
            }

            // Index 0 is the "automatic" entry.
            activeIndex = selectedIndex + 1;
            handler = new DrmEventHandler(this, 7, specificChoices);
            title = com.bradavio.drmx.drmxplayer.R.string.quality;
        } else if (type == 1 || type == 2)
        {
            boolean subtitles = type == 2;
            title = subtitles ? com.bradavio.drmx.drmxplayer.R.string.subtitles
                    : com.bradavio.drmx.drmxplayer.R.string.audio_track;
            ArrayList tracks = subtitles
                    ? TrackUtils.listTracks(this.core.player, 3)
                    : TrackUtils.listTracks(this.core.player, 1);
            ArrayList specificChoices = new ArrayList<>();
            for (Object choice : tracks)
            {
                if (((DrmXTrackChoice) choice).available)
                {
                    specificChoices.add(choice);
                }
            }

            if (subtitles)
            {
                names = ListUtilsKt.listOf(this.getString(com.bradavio.drmx.drmxplayer.R.string.track_off));
            }

            ArrayList choiceLabels = new ArrayList<>(IterableUtilsKt.sizeOrDefault(specificChoices));
            for (Object choice : specificChoices)
            {
                choiceLabels.add(((DrmXTrackChoice) choice).label);
            }

            labels = ListsKt.plus(names, choiceLabels);
            int selectedIndex = -1;
            for (int index = 0; index < specificChoices.size(); index++)
            {
                if (((DrmXTrackChoice) specificChoices.get(index)).selected)
                {
                    selectedIndex = index;
                    break;
                }
            }

            // Subtitles have an extra "off" entry at index 0.
            activeIndex = selectedIndex + (subtitles ? 1 : 0);
            handler = new TrackChoiceHandler(subtitles, this, specificChoices);
        } else
        {
            List speeds = ListUtils.asList(new Float[] {0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 2.0F});
            labels = new ArrayList<>(IterableUtilsKt.sizeOrDefault(speeds));
            for (Object speed : speeds)
            {
                labels.add(((Number) speed).floatValue() + "\u00d7");
            }

            // A speed not in the list, such as 1.1, gives -1 and no item is checked.
            activeIndex = speeds.indexOf(this.core.player.getSpeedParameters().speed);
            handler = new DrmEventHandler(this, 8, speeds);
            title = com.bradavio.drmx.drmxplayer.R.string.playback_speed;
        }

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems((CharSequence[]) labels.toArray(new String[0]), activeIndex, new ChoiceClickListener(handler))
                .show();
    }

    /**
     * Erasure turns the cast into a no-op, so a checked Throwable leaves without being declared;
     * the RuntimeException return type only lets callers write throw sneakyThrow(...), and the
     * method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
