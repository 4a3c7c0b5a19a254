/*
 * Owns one media player and drives each title from load to playback. load resets the per-title
 * state, checks that the device supports the resolved DRM scheme, and queues an authorize request
 * whose callback carries the new request counter value; stop and close bump that counter as well.
 * Player listeners and handler tasks then call checkFirstFrame, onReadyState, startAdBreak and
 * checkLicenseExpiry, which read and flip shared flags such as inAdBreak, readyNotified and
 * playbackStarted. trackEvent is the single sink for content and ad events: it feeds the reporter
 * and a StatsSession, and flushStats takes snapshots of that session. stop ends the current title
 * but keeps the player, while close tears everything down once, guarded by released.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import com.bradavio.drmx.universalplayer.WatchActivity;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Keeps per-title state in public mutable fields that listeners and callbacks read and write
 * directly. The resets are spread over load, stop, releaseAds and releaseSession, so any new field
 * tied to a title needs clearing in those places too.
 */
public final class PlaybackController implements AutoCloseable {
    /**
     * Cleared on every load; while true, checkFirstFrame skips its check.
     */
    public boolean adPlaying;
    public OverlayView overlayView;
    public AdInsertionLoader adsLoader;
    /**
     * Set by startAdBreak and cleared only by releaseAds. While it is true, watch time goes to
     * adMetrics, and resume saving, ready handling and first-frame checks are all skipped.
     */
    public boolean inAdBreak;
    /**
     * Cleared by startAdBreak, onReadyState and releaseAds. releaseAds treats a pending break like
     * an active one when it decides whether to turn the ad gate off.
     */
    public boolean adBreakPending;
    /**
     * Incremented by every trackEvent call that has an active title, and reset to 0 on load.
     * StatsSession.lastSequence is compared against it so that each event updates the stats at
     * most once.
     */
    public long eventSequence;
    /**
     * Built from the incremented adBreakCount and the "break-" text each time a new break starts;
     * both are reset on load.
     */
    public String adBreakId;
    public int adBreakCount;
    public long sessionStartTime;
    /**
     * Makes onReadyState act only once per load; load resets it.
     */
    public boolean readyNotified;
    public boolean completionReported;
    /**
     * Null means no title is active, and then reportContentEvent and trackEvent do nothing. load
     * sets it before "authorizing" is tracked; stop and close clear it only after their "stop"
     * event has gone out.
     */
    public String activeContentId;
    /**
     * Cleared at the start of each load.
     */
    public volatile AuthorizeResult licenseInfo;
    public volatile ProvisioningEndpoint streamInfo;
    public ErrorCallback errorCallback;
    public boolean autoplayEnabled;
    // True while the host activity is stopped.
    public boolean inBackground;
    public boolean buffering;
    // Per-launch viewer data, cleared with streamInfo.
    public Object userInfo;
    public Object adTagUri;
    public DrmEventHandler trackSelector;
    /**
     * elapsedRealtime of the latest ad click; cleared whenever ads are released.
     */
    public Long adClickTime;
    /**
     * The current title's contract. The controller reads its overlayConfig, adConfig and
     * license.expiresAt. releaseSession nulls this field before passing the old value to
     * HttpClient.releaseSession.
     */
    public PlaybackContract mediaItem;
    /**
     * Must be non-null before checkFirstFrame or onReadyState does anything; releaseSession clears
     * it.
     */
    public TrackInfo sourceSelection;
    public BoundCallback loadCallback;
    public Integer appliedHeightCap;
    /**
     * Taken from bit 0x20 of the load flags and cleared by stop.
     */
    public boolean autoStart;
    public Integer selectedHeight;
    /**
     * Key under which the playback position is stored. setResumeKey saves under the old key before
     * replacing it, and stop sets it to null so nothing more is saved for the stopped title.
     */
    public String resumeKey;
    /**
     * Saved offset in milliseconds, loaded by setResumeKey and consumed by onReadyState. While it
     * is non-null, saveResumePosition writes nothing, so a resume point that has not been applied
     * yet is never overwritten by a position near zero.
     */
    public Long resumePosition;
    public boolean resumeApplied;
    /**
     * Created when "authorizing" is tracked, set to null on load, and dropped by flushStats once
     * its stats report finished.
     */
    public StatsSession analyticsSession;
    public PlaybackReport analyticsTracker;
    public long loadStartTime;
    /**
     * Content position used as the baseline for the first-frame progress test; null until
     * checkFirstFrame first runs for a load.
     */
    public Long firstFrameStart;
    public boolean firstFrameRendered;
    public boolean playbackStarted;
    /**
     * Makes the "video_frame_not_rendered" report fire at most once per load.
     */
    public boolean slowFrameWarned;
    /**
     * elapsedRealtime value passed to the latest flushStats call.
     */
    public long lastStatsTime;
    public final HttpClient sessionManager;
    public final PlayerPreferences progressStore;
    public final Window window;
    public final ResumeConfig resumeConfig;
    public final PlayerDefaults defaults;
    /**
     * Created in the constructor; the timeout list validated next to it is not stored in it.
     */
    public final TimeoutConfig settings;
    public final Context appContext;
    public PlayerHostView host;
    public String sessionId;
    public String deviceType;
    /**
     * Counts visible content time while playWhenReady is set and no ad is showing; replaced with a
     * fresh timer on each load.
     */
    public WatchTimer visibleMetrics;
    /**
     * Counts time during ad breaks or ad playback while playWhenReady is set; replaced on each
     * load.
     */
    public WatchTimer adMetrics;
    /**
     * Emptied on each load by clearing current, active and its entries.
     */
    public final AdState adState;
    /**
     * Creates the Handler lazily; every post and removal in this class goes through getHandler.
     */
    public final SynchronizedLazy handlerProvider;
    /**
     * Posted by checkLicenseExpiry for the time left on the license; removed by releaseSession.
     */
    public final ControllerRunnable licenseExpiryCheck;
    /**
     * Posted when a contract with a heartbeat config starts playing; removed by releaseSession.
     */
    public final ControllerTask heartbeatTask;
    /**
     * First posted 2000 ms after construction; close removes it.
     */
    public final ControllerTask firstFrameCheck;
    /**
     * Both loaders get their own RetryPolicy and a load callback bound to this controller, but
     * only this one is handed to the player builder.
     */
    public final MediaSourceProvider primaryLoader;
    public final MediaSourceProvider secondaryLoader;
    public final ExoPlayerWrapper player;
    /**
     * Flipped to true exactly once, by close; stop and load check it first.
     */
    public final AtomicBoolean released;
    /**
     * Its enabled flag is turned off when advertising fails or when ads are torn down during a
     * break.
     */
    public final AdGate adGate;
    /**
     * Incremented by load, stop and close, so an ID held by an earlier load's callback no longer
     * matches the current value.
     */
    public final AtomicLong requestCounter;

    /**
     * Builds the player and every helper exactly once. The host view, if given, gets the player
     * before attachHost runs, so the overlay it creates is bound to a player that already exists.
     */
    public PlaybackController(WatchActivity watchActivity, PlayerHostView hostView) {
        sessionManager = new HttpClient();
        progressStore = new PlayerPreferences(watchActivity, "default");
        Context context;
        // The host view's context is preferred, because it may belong to a different activity; the
        // given activity is the fallback.
        if (hostView == null || (context = hostView.getContext()) == null) {
            context = watchActivity;
        }
        // Walk the context chain and take the window of the first activity found.
        GeneratorSequence contexts = Sequences.generate(context, new Functions(2));
        DrmHelpers activityFilter = DrmHelpers.ACTIVITY_FILTER;
        FilteringSequence activities = new FilteringSequence(contexts, activityFilter, 0);
        FilteringIterator activityIterator = new FilteringIterator(activities);
        // window stays null when no activity appears anywhere in the context chain.
        Activity hostActivity = (Activity) (!activityIterator.hasNext() ? null : activityIterator.next());
        window = hostActivity != null ? hostActivity.getWindow() : null;
        resumeConfig = new ResumeConfig();
        defaults = new PlayerDefaults();
        TimeoutConfig timeoutConfig = new TimeoutConfig();
        // Every timeout must lie between 1 and 30 seconds.
        List timeouts = CollectionUtils.listOf(new Integer[]{5000, 8000, 8000});
        if (!timeouts.isEmpty()) {
            Iterator timeoutIterator = timeouts.iterator();
            while (timeoutIterator.hasNext()) {
                int timeoutMs = ((Number) timeoutIterator.next()).intValue();
                // The range is inclusive at both ends: 1000 and 30000 pass, while 999 and 30001
                // fail. With the values 5000, 8000 and 8000 the loop always passes.
                if (1000 > timeoutMs || timeoutMs >= 30001) {
                    Functions.throwIllegalArgument("Failed requirement.");
                    throw null;
                }
            }
        }
        settings = timeoutConfig;
        appContext = watchActivity.getApplicationContext();
        host = hostView;
        sessionId = UUID.randomUUID().toString();
        // A uiMode type of 4 is the television type. A case-insensitive manufacturer match then
        // picks "fire-tv", any other TV gets "android-tv", and phones and tablets get "android";
        // load later replaces this with the request's platform.
        deviceType = (watchActivity.getResources().getConfiguration().uiMode & 0xf) == 4
                ? StringUtils.equalsIgnoreCase(Build.MANUFACTURER, "Amazon") ? "fire-tv" : "android-tv" : "android";
        visibleMetrics = new WatchTimer();
        adMetrics = new WatchTimer();
        adState = new AdState();
        ControllerFactory handlerFactory = new ControllerFactory(0, this);
        handlerProvider = new SynchronizedLazy(handlerFactory);
        licenseExpiryCheck = new ControllerRunnable(this, 0);
        heartbeatTask = new ControllerTask(this, 1);
        firstFrameCheck = new ControllerTask(this, 0);
        MediaSourceFactory primaryFactory = new MediaSourceFactory(watchActivity);
        RetryPolicy primaryRetry = new RetryPolicy(8);
        primaryFactory.setLoadCallback(new BoundCallback(this, 3, primaryRetry));
        // The vendor's DRM session-manager provider (DrmEventHandler.getSessionManager) for both factories, with
        // the plain provider as its fallback.
        DrmEventHandler drmProvider = new DrmEventHandler(this, 0, new CompositeHelper());
        primaryFactory.setDrmSessionManagerProvider(drmProvider);
        primaryLoader = primaryFactory;
        MediaSourceFactory secondaryFactory = new MediaSourceFactory(watchActivity);
        RetryPolicy secondaryRetry = new RetryPolicy(8);
        secondaryFactory.setLoadCallback(new BoundCallback(this, 3, secondaryRetry));
        secondaryFactory.setDrmSessionManagerProvider(drmProvider);
        secondaryLoader = secondaryFactory;
        Context applicationContext = watchActivity.getApplicationContext();
        AppTrackSelector trackSelector = new AppTrackSelector(applicationContext);
        TrackParameters parameters = trackSelector.parameters;
        // Calling getClass on the parameters, here and in similar lines, serves only as a null
        // check that throws a NullPointerException.
        parameters.getClass();
        TrackParametersBuilder parametersBuilder = new TrackParametersBuilder(parameters);
        // Starting from a copy of the selector's parameters, the track limits are opened up: video
        // size and viewport caps are removed, while tracks beyond the video constraints or
        // renderer capabilities stay disallowed. Selection is therefore bounded by what the device
        // can decode rather than by screen size.
        parametersBuilder.exceedVideoConstraints = false;
        parametersBuilder.exceedRendererCapabilities = false;
        parametersBuilder.clearVideoSizeConstraints();
        parametersBuilder.clearViewportSizeConstraints();
        trackSelector.setParameters(new TrackParameters(parametersBuilder));
        PlayerBuilder playerBuilder = new PlayerBuilder(watchActivity);
        // Each builder change is guarded by a not-yet-built check, and built is set last, so any
        // later change to this builder fails the check.
        StateChecks.checkState(!playerBuilder.built);
        playerBuilder.trackSelectorSupplier = new ConstantSupplier(2, trackSelector);
        StateChecks.checkState(!playerBuilder.built);
        playerBuilder.mediaSourceFactorySupplier = new ConstantSupplier(3, primaryLoader);
        StateChecks.checkState(!playerBuilder.built);
        playerBuilder.built = true;
        player = new ExoPlayerWrapper(playerBuilder);
        released = new AtomicBoolean(false);
        adGate = new AdGate();
        requestCounter = new AtomicLong(0L);
        if (hostView != null) {
            hostView.setPlayer(player);
        }
        attachHost(hostView);
        // The analytics listener goes on the analytics collector and the state listener on the
        // player itself; both call back into this controller.
        PlayerEventListener eventListener = new PlayerEventListener(0, this);
        PlayerAnalytics analytics = player.analytics;
        analytics.getClass();
        analytics.listeners.add(eventListener);
        PlayerStateListener stateListener = new PlayerStateListener(0, this);
        player.listeners.add(stateListener);
        // The first run of the first-frame check happens two seconds after construction.
        getHandler().postDelayed(firstFrameCheck, 2000L);
    }

    /**
     * Decides whether content playback has visibly started, and acts only while content, not an
     * ad, should be playing and no start has been recorded yet. Any failure, including a checked
     * JSONException from put, is passed on unchanged through rethrow.
     */
    public static final void checkFirstFrame(PlaybackController controller) {
        try {
            ExoPlayerWrapper player = controller.player;
            if (!controller.playbackStarted && controller.sourceSelection != null && !controller.inAdBreak
                    && !player.isPlayingAd() && player.getPlayWhenReady() && !controller.adPlaying) {
                Long firstFrameStart = controller.firstFrameStart;
                long startPosition;
                // The first run records the current content position as the baseline, and later
                // runs measure progress from it. For example, a baseline of 40000 and a position
                // of 52500 give played = 12500.
                if (firstFrameStart != null) {
                    startPosition = firstFrameStart;
                } else {
                    startPosition = player.getContentPosition();
                    controller.firstFrameStart = startPosition;
                }
                long played = player.getContentPosition() - startPosition;
                TrackSet tracks = player.getCurrentTracks();
                tracks.getClass();
                TrackGroupList groups = tracks.groups;
                groups.getClass();
                // 1 when any track group is a video group (type 2).
                int hasVideo;
                // The labelled blocks stop at the first group whose type is 2 and set hasVideo to
                // 1; an empty list, or a list with no such group, leaves hasVideo at 0.
                search: {
                    scan: {
                        if (!groups.isEmpty()) {
                            int size = groups.size();
                            int index = 0;
                            Object group;
                            do {
                                if (index >= size) {
                                    break scan;
                                }
                                group = groups.get(index);
                                index++;
                            } while (((TrackGroupInfo) group).group.type != 2);
                            hasVideo = 1;
                            break search;
                        }
                    }
                    hasVideo = 0;
                }
                int audioOnly = hasVideo == 0 && tracks.isTypeSelected(1) ? 1 : 0;
                // Playback is still pending when no frame has rendered and either a video group
                // exists or less than 250 ms has played. An audio-only load therefore counts as
                // started once 250 ms of progress is seen, even without a rendered frame.
                if (!controller.firstFrameRendered && (audioOnly == 0 || played < 250L)) {
                    // A video load that has advanced 12000 ms or more without a rendered frame is
                    // reported once as a non-fatal error, and the stats are flushed and sent. With
                    // the example above, 12500 >= 12000 triggers this report.
                    if (hasVideo != 0 && played >= 12000L && !controller.slowFrameWarned) {
                        controller.slowFrameWarned = true;
                        PlaybackReport tracker = controller.analyticsTracker;
                        if (tracker != null) {
                            tracker.recordError("video_frame_not_rendered", false);
                        }
                        controller.flushStats(SystemClock.elapsedRealtime(), true);
                        return;
                    }
                } else {
                    // Once this is true, the opening condition fails and this method never acts
                    // again for the current load.
                    controller.playbackStarted = true;
                    PlaybackReport tracker = controller.analyticsTracker;
                    if (tracker != null) {
                        LinkedHashMap errors = tracker.errorsByCode;
                        // Every non-fatal error recorded before the start is marked recovered, and
                        // the "recovered" state is sent only if at least one error exists.
                        for (Object value : errors.values()) {
                            JSONObject object = (JSONObject) value;
                            if (!object.optBoolean("fatal")) {
                                object.put("recovered", true);
                            }
                        }
                        if (!errors.isEmpty()) {
                            tracker.addTimelineEvent("recovered");
                        }
                    }
                    // Tracking "firstframe" sends the "play" state and marks the stats as started.
                    controller.trackEvent("firstframe", "content", null);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The error is reported before stop because stop clears activeContentId, and events sent after
     * that are ignored.
     */
    public static final void onAdvertisingFailed(PlaybackController controller) {
        controller.adGate.enabled = false;
        controller.player.setPlayWhenReady(false);
        controller.reportContentEvent("error", "advertising_failed");
        controller.stop();
        ErrorCallback errorCallback = controller.errorCallback;
        if (errorCallback != null) {
            errorCallback.showError(new PlaybackError("advertising_failed",
                    "Advertising could not load. Check your connection and try again.", null, 60));
        }
    }

    /**
     * Starts a new title on the same player. If the controller has been released, it throws an
     * IllegalStateException; if a validation fails, it throws an IllegalArgumentException. When
     * the device lacks the DRM scheme, it shows the error and returns without sending any request.
     */
    public static void load(PlaybackController controller, String sourceUrl, PlaybackRequest request,
            LinkedHashMap headers, int flags) {
        // Bit 0x20 of the flags turns auto start on.
        boolean autoStart = (flags & 0x20) != 0;
        controller.getClass();
        sourceUrl.getClass();
        // Every successful path returns from inside this block; the throw after it is reached only
        // once close has run.
        if (!controller.released.get()) {
            controller.autoStart = autoStart;
            boolean isVod = "vod".equals("vod");
            String formFactor = null;
            // setResumeKey first saves the position of the title that was playing under its old
            // key, then loads the saved offset for the new key.
            controller.setResumeKey(isVod ? "@native-launch" : null);
            long requestId = controller.requestCounter.incrementAndGet();
            controller.licenseInfo = null;
            controller.appliedHeightCap = null;
            controller.defaults.getClass();
            controller.selectedHeight = null;
            // This "stop" still belongs to the previous title, because activeContentId is replaced
            // only further down.
            controller.reportContentEvent("stop", null);
            controller.player.stop();
            controller.player.clearMediaItems();
            controller.releaseAds();
            controller.releaseSession();
            controller.deviceType = request.platform;
            "vod".equals("live");
            PlayerDefaults defaults = controller.defaults;
            PlayerPreferences store = controller.progressStore;
            controller.analyticsSession = null;
            controller.adPlaying = false;
            controller.firstFrameRendered = false;
            controller.playbackStarted = false;
            controller.slowFrameWarned = false;
            controller.firstFrameStart = null;
            controller.loadStartTime = SystemClock.elapsedRealtime();
            controller.sessionId = UUID.randomUUID().toString();
            controller.eventSequence = 0L;
            controller.visibleMetrics = new WatchTimer();
            controller.adMetrics = new WatchTimer();
            AdState state = controller.adState;
            state.currentAdKey = null;
            state.fired = false;
            state.seenEvents.clear();
            controller.adBreakCount = 0;
            controller.adBreakId = null;
            // Must be set before "authorizing" is reported below; otherwise trackEvent ignores the
            // event and no StatsSession is created.
            controller.activeContentId = "@native-launch";
            controller.sessionStartTime = SystemClock.elapsedRealtime();
            controller.readyNotified = false;
            controller.completionReported = false;
            controller.resumeConfig.getClass();
            // Stored language choices win over the defaults: audio falls back to "en", and
            // subtitles fall back to none.
            String audioLanguage = store.preferences.getString("audioLanguage", null);
            if (audioLanguage == null) {
                defaults.getClass();
                audioLanguage = "en";
            }
            String subtitleLanguage = store.preferences.getString("subtitleLanguage", null);
            if (subtitleLanguage == null) {
                defaults.getClass();
                subtitleLanguage = null;
            }
            ExoPlayerWrapper player = controller.player;
            TrackParameters current = (TrackParameters) player.getTrackSelectionParameters();
            current.getClass();
            TrackParametersBuilder builder = new TrackParametersBuilder(current);
            // Overrides for types 1 and 3 that were set for the previous title are cleared.
            // Example: a stored subtitle value of "fr" gives a preferred text language of "fr"
            // with text on; "off" or a missing value gives no text language, text off, and type 3
            // disabled.
            builder.clearOverridesOfType(1);
            builder.clearOverridesOfType(3);
            builder.setPreferredAudioLanguage(audioLanguage);
            builder.setPreferredTextLanguage(
                    subtitleLanguage != null && !subtitleLanguage.equals("off") ? subtitleLanguage : null);
            builder.setTextEnabled(subtitleLanguage != null && !subtitleLanguage.equals("off"));
            builder.setTrackTypeDisabled(3, subtitleLanguage == null || subtitleLanguage.equals("off"));
            player.setTrackSelectionParameters(builder.build());
            // Opens the new StatsSession inside trackEvent.
            controller.reportContentEvent("authorizing", null);
            DrmInfo.Companion.getClass();
            DrmInfo scheme = DrmSchemes.resolve(request);
            DrmInfo widevine = DrmInfo.WIDEVINE;
            PlaybackError error;
            // Widevine is checked through the platform status and every other scheme through
            // checkSupport. A failed check sets an error, which stops the load below.
            if (scheme == widevine) {
                if (!PlatformUtils.getWidevineStatus().available) {
                    error = new PlaybackError("widevine_unavailable",
                            "Widevine could not be opened on this device. Check system updates or use a Widevine-capable device.",
                            null, 60);
                } else {
                    error = null;
                }
            } else if (!DrmHelpers.checkSupport(scheme).available) {
                error = new PlaybackError("wiseplay_unavailable",
                        "WisePlay is unavailable on this device. Use a compatible Huawei device.", null, 60);
            } else {
                error = null;
            }
            if (error != null) {
                ErrorCallback errorCallback = controller.errorCallback;
                if (errorCallback != null) {
                    errorCallback.showError(error);
                }
                return;
            }
            // The DRM config takes the license URL that matches the resolved scheme; the flag copy
            // adds the value 1 only when an overlay view currently exists.
            DrmInfo licenseScheme = DrmSchemes.resolve(request);
            PlaybackRequest prepared = PlaybackRequest.copyWithFlags(
                    PlaybackRequest.copyWithDrm(request,
                            DrmHelpers.buildDrmConfig(licenseScheme,
                                    licenseScheme == widevine ? request.widevineLicenseUrl : request.wiseplayLicenseUrl,
                                    request.licenseToken),
                            request.drmHeaders, null, 2007),
                    0, false, controller.overlayView != null ? Integer.valueOf(1) : null, 1535);
            HttpClient sessionManager = controller.sessionManager;
            // Only the "android" platform with a smallest width of at least 600 dp is sent as
            // "tablet"; 600 gives "tablet", while 411 or any other platform gives null.
            String screenType = PlatformUtils.areEqual(prepared.platform, "android")
                    && controller.appContext.getResources().getConfiguration().smallestScreenWidthDp >= 600
                    ? "tablet" : formFactor;
            // The callback keeps requestId together with both the prepared and the original
            // request.
            LoadCallback callback = new LoadCallback(controller, requestId, prepared, request, scheme, "vod");
            sessionManager.getClass();
            // The content ID must be 1 to 200 UTF-8 bytes long.
            if (!StringChecks.isBlank("@native-launch")) {
                // The limit counts UTF-8 bytes, not characters; "@native-launch" is 14 ASCII
                // bytes, so it passes.
                byte[] bytes = "@native-launch".getBytes(TextCharsets.UTF_8);
                if (bytes.length <= 200) {
                    if (SetUtils.setOf(new String[]{"vod", "live"}).contains("vod")) {
                        DrmInfo requestScheme = DrmSchemes.resolve(prepared);
                        URI uri = HttpClient.toUri(sourceUrl);
                        // The authorize request goes onto the HttpClient dispatcher, and its reply
                        // reaches LoadCallback through a CallbackAdapter.
                        sessionManager.dispatcher.enqueue(false,
                                new PlaybackSessionFetcher("vod", requestScheme, prepared, screenType, sessionManager, uri,
                                        headers),
                                new CallbackAdapter(26, callback));
                        return;
                    }
                    Functions.throwIllegalArgument("Use vod or live as the content type.");
                    return;
                }
            }
            Functions.throwIllegalArgument("Provide a Content ID between 1 and 200 UTF-8 bytes.");
            return;
        }
        Functions.throwIllegalState("The DRM-X player has been released.");
    }

    /**
     * Clears the pending flag even when a break is already running, but starts at most one break
     * at a time. Timers are updated before inAdBreak flips, so the time up to this moment still
     * counts as content; for example, adBreakCount goes from 1 to 2 for the second break.
     */
    public final void startAdBreak() {
        adBreakPending = false;
        if (inAdBreak) {
            return;
        }
        updateWatchTimers();
        inAdBreak = true;
        adBreakId = StringConcat.prefixed(++adBreakCount, "break-");
        trackEvent("adbreakstart", "ad", null);
    }

    /**
     * Position saving and ad release run before the compare-and-set, and the rest runs only for
     * the first caller. Later or concurrent calls return once released is true.
     */
    @Override
    public final void close() {
        AtomicBoolean released = this.released;
        if (!released.get()) {
            saveResumePosition();
        }
        if (!released.get()) {
            releaseAds();
        }
        if (!released.compareAndSet(false, true)) {
            return;
        }
        // "stop" is sent while activeContentId is still set, because clearing it first would drop
        // the event.
        reportContentEvent("stop", null);
        activeContentId = null;
        getHandler().removeCallbacks(firstFrameCheck);
        requestCounter.incrementAndGet();
        ExoPlayerWrapper player = this.player;
        player.stop();
        player.clearMediaItems();
        releaseSession();
        // The player is stopped and emptied before release, and attachHost(null) then removes the
        // overlay from its parent; the HTTP client is closed last.
        player.release();
        attachHost(null);
        sessionManager.close();
    }

    /**
     * Saves under the old key first, so changing keys never loses the current position. A non-null
     * key loads its stored offset, with a missing entry or a negative value read as 0; a null key
     * gives null, which means nothing to resume.
     */
    public final void setResumeKey(String resumeKey) {
        saveResumePosition();
        this.resumeKey = resumeKey;
        resumeConfig.getClass();
        Long position;
        if (resumeKey != null) {
            PlayerPreferences store = this.progressStore;
            store.getClass();
            JSONObject object = store.getPositions().optJSONObject(resumeKey);
            long saved = 0L;
            if (object != null) {
                long stored = object.optLong("position", 0L);
                if (stored >= 0L) {
                    saved = stored;
                }
            }
            position = saved;
        } else {
            position = null;
        }
        resumePosition = position;
        resumeApplied = false;
    }

    /**
     * Moves the overlay to a new host. The old overlay is detached from its parent and its
     * configuration cleared; then, if the host has an overlay frame, a new overlay is built for
     * the current player, filling the frame, since -1 means match parent. Passing null leaves no
     * overlay and pauses playback when the current item has an overlay config.
     */
    public final void attachHost(PlayerHostView hostView) {
        View view = overlayView;
        ViewParent parent;
        if (view != null) {
            parent = view.getParent();
        } else {
            parent = null;
        }
        ViewGroup group;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        } else {
            group = null;
        }
        if (group != null) {
            group.removeView(overlayView);
        }
        OverlayView oldOverlay = overlayView;
        if (oldOverlay != null) {
            oldOverlay.setConfiguration(null);
        }
        overlayView = null;
        host = hostView;
        ExoPlayerWrapper player = this.player;
        if (hostView != null) {
            ViewGroup overlayFrameLayout = hostView.getOverlayFrameLayout();
            if (overlayFrameLayout != null) {
                OverlayView newOverlay = new OverlayView(Objects.requireNonNull(hostView.getContext()), player);
                PlaybackContract mediaItem = this.mediaItem;
                newOverlay.setConfiguration(mediaItem != null ? mediaItem.overlayConfig : null);
                overlayFrameLayout.addView(newOverlay, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                overlayView = newOverlay;
            }
        }
        if (hostView == null) {
            PlaybackContract mediaItem = this.mediaItem;
            if ((mediaItem != null ? mediaItem.overlayConfig : null) != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    /**
     * expiresAt is compared with elapsedRealtime, so it must use that clock. Example: expiresAt =
     * 100000 and now = 40000 reschedules the check 60000 ms later and returns false. Removing the
     * old callback first keeps only one check pending. An expired license reports an error, stops
     * the title, shows the error and returns true.
     */
    public final boolean checkLicenseExpiry() {
        PlaybackContract mediaItem = this.mediaItem;
        if (mediaItem != null) {
            Long expiresAt = mediaItem.license.expiresAt;
            if (expiresAt != null) {
                long remaining = expiresAt - SystemClock.elapsedRealtime();
                Handler handler = getHandler();
                ControllerRunnable expiryCheck = licenseExpiryCheck;
                handler.removeCallbacks(expiryCheck);
                if (remaining > 0L) {
                    getHandler().postDelayed(expiryCheck, remaining);
                    return false;
                }
                reportContentEvent("error", "license_expired");
                stop();
                ErrorCallback errorCallback = this.errorCallback;
                if (errorCallback != null) {
                    errorCallback.showError(
                            new PlaybackError("license_expired", "The viewing period for this title has ended.", null, 60));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when no title is active; otherwise it forwards the event to trackEvent with the
     * "content" category.
     */
    public final void reportContentEvent(String event, String errorCode) {
        if (activeContentId == null) {
            return;
        }
        ExoPlayerWrapper player = this.player;
        player.getCurrentPosition();
        player.getDuration();
        System.currentTimeMillis();
        trackEvent(event, "content", errorCode);
    }

    /**
     * Moves the session's clock to time and stores a copy of its stats with flushCount increased
     * by one. Any failure while sending is swallowed, so the stored snapshot still stands. A
     * session whose stats report finished is dropped afterwards.
     */
    public final void flushStats(long time, boolean report) {
        this.lastStatsTime = time;
        StatsSession session = this.analyticsSession;
        if (session != null) {
            session.advance(time);
            PlaybackStats stats = session.stats;
            PlaybackStats updated = PlaybackStats.copy(stats, 1L + stats.flushCount, null, 0L, 0L, 0L, 0, 0, 0, 65533);
            session.stats = updated;
            if (report) {
                try {
                    PlaybackReport tracker = this.analyticsTracker;
                    if (tracker != null) {
                        ExoPlayerWrapper player = this.player;
                        player.verifyApplicationThread();
                        tracker.submit(updated, TrackUtils.selectedVideoHeight(player));
                    }
                } catch (Throwable e) {}
            }
            if (updated.finished) {
                this.analyticsSession = null;
            }
        }
    }

    /**
     * Central event sink. It updates the timers, numbers the event, maps content events onto
     * reporter states, and applies the event to the StatsSession at most once, in sequence order.
     */
    public final void trackEvent(String event, String category, String errorCode) {
        String contentId = activeContentId;
        if (contentId != null) {
            // Updating the timers first makes watchedSeconds include the time up to this event.
            updateWatchTimers();
            boolean isAd = category.equals("ad");
            ExoPlayerWrapper player = this.player;
            if (player.isPlayingAd()) {
                player.getCurrentPosition();
                player.getDuration();
            }
            if ((!isAd || !event.equals("adcomplete")) && !isAd) {
                player.getContentPosition();
            }
            if (!isAd) {
                player.getContentBufferedPosition();
            }
            String sessionId = this.sessionId;
            long sequence = eventSequence += 1L;
            String deviceType = this.deviceType;
            double watchedSeconds = (isAd ? adMetrics : visibleMetrics).seconds;
            System.currentTimeMillis();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // "authorizing" always starts a fresh StatsSession with every count at zero, replacing
            // any earlier one.
            if (event.equals("authorizing")) {
                StatsSession created = new StatsSession();
                created.startTime = elapsedRealtime;
                created.stats = new PlaybackStats(sessionId, 0L, contentId, deviceType, "1.0.0-beta.34", false, false,
                        false, null, 0L, 0L, 0L, 0, 0, 0);
                created.autoplay = autoplayEnabled;
                this.analyticsSession = created;
            }
            if (category.equals("content")) {
                // Map content events to reporter states.
                String state;
                // The case values are the hash codes of the event names checked inside them.
                // bufferstart maps to "buffer" and firstframe to "play"; complete, stop and ready
                // keep their names, and any other event sends no state.
                switch (event.hashCode()) {
                    case -1006512094:
                        if (!event.equals("bufferstart")) {
                            state = null;
                            break;
                        }
                        state = "buffer";
                        break;
                    case -599445191:
                        state = event;
                        if (!event.equals("complete")) {
                            state = null;
                        }
                        break;
                    case -154401603:
                        if (!event.equals("firstframe")) {
                            state = null;
                            break;
                        }
                        state = "play";
                        break;
                    case 3540994:
                        state = event;
                        if (!event.equals("stop")) {
                            state = null;
                        }
                        break;
                    case 108386723:
                        state = event;
                        if (!event.equals("ready")) {
                            state = null;
                        }
                        break;
                    default:
                        state = null;
                        break;
                }
                if (state != null) {
                    PlaybackReport tracker = this.analyticsTracker;
                    if (tracker != null) {
                        tracker.addTimelineEvent(state);
                    }
                }
                // Content errors are reported as fatal, with "android_playback_failed" used when
                // no code is given.
                if (event.equals("error")) {
                    PlaybackReport tracker = this.analyticsTracker;
                    if (tracker != null) {
                        String code = errorCode == null ? "android_playback_failed" : errorCode;
                        tracker.recordError(code, true);
                    }
                }
            }
            // "play" reaches the stats only after checkFirstFrame has recorded the start.
            if (!event.equals("play") || playbackStarted) {
                StatsSession session = this.analyticsSession;
                // A finished session, or a sequence number not above the last one handled, leaves
                // the stats unchanged.
                if (session != null && !session.stats.finished && sequence > session.lastSequence) {
                    session.advance(elapsedRealtime);
                    session.lastSequence = sequence;
                    long watchedMillis;
                    // NaN or infinite seconds fail the first test, and a negative product fails
                    // the second; both give 0. For example, 12.5 seconds gives 12500 ms.
                    if (!(Math.abs(watchedSeconds) <= Double.MAX_VALUE)
                            || (watchedMillis = (long) (watchedSeconds * 1000.0)) < 0L) {
                        watchedMillis = 0L;
                    }
                    boolean adEvent = category.equals("ad");
                    PlaybackStats stats = session.stats;
                    if (adEvent) {
                        // The watch time is kept as a maximum, so a smaller reading never lowers
                        // it.
                        session.stats = PlaybackStats.copy(stats, 0L, null, 0L, Math.max(stats.adWatchMillis, watchedMillis),
                                0L, 0, 0, 0, 64511);
                        switch (event) {
                            case "aderror":
                                {
                                    PlaybackStats current = session.stats;
                                    session.stats = PlaybackStats.copy(current, 0L, null, 0L, 0L, 0L, 0, 0,
                                            current.adErrorCount + 1, 49151);
                                    break;
                                }
                            case "adstart":
                                {
                                    PlaybackStats current = session.stats;
                                    session.stats = PlaybackStats.copy(current, 0L, null, 0L, 0L, 0L, 0,
                                            current.adStartCount + 1, 0, 57343);
                                    break;
                                }
                            // Buffering tracking stops when a break begins.
                            case "adbreakstart":
                                session.inAdBreak = true;
                                session.buffering = false;
                                break;
                            case "adbreakend":
                                session.inAdBreak = false;
                                break;
                            default:
                                break;
                        }
                    } else {
                        session.stats = PlaybackStats.copy(stats, 0L, null,
                                Math.max(stats.contentWatchMillis, watchedMillis), 0L, 0L, 0, 0, 0, 65023);
                        content: {
                            switch (event.hashCode()) {
                                case -1006512094:
                                    // Buffering counts only after the start and outside a seek, so
                                    // stalls caused by seeking are not counted.
                                    if (!event.equals("bufferstart") || !session.stats.started || session.seeking) {
                                        break content;
                                    }
                                    session.buffering = true;
                                    break content;
                                case -599445191:
                                    {
                                        if (!event.equals("complete")) {
                                            break content;
                                        }
                                        PlaybackStats current = session.stats;
                                        // "complete" changes the stats only once playback has
                                        // started.
                                        if (current.started) {
                                            session.stats = PlaybackStats.copy(current, 0L, null, 0L, 0L, 0L, 0, 0, 0,
                                                    65471);
                                        }
                                        break content;
                                    }
                                case -154401603:
                                    if (!event.equals("firstframe")) {
                                        break content;
                                    }
                                    break;
                                case 3443508:
                                    if (!event.equals("play")) {
                                        break content;
                                    }
                                    break;
                                case 3540994:
                                    if (!event.equals("stop")) {
                                        break content;
                                    }
                                    // "stop" always updates the stats, even before playback has
                                    // started.
                                    session.stats = PlaybackStats.copy(session.stats, 0L, null, 0L, 0L, 0L, 0, 0, 0,
                                            65407);
                                    break content;
                                case 96784904:
                                    {
                                        if (!event.equals("error")) {
                                            break content;
                                        }
                                        PlaybackStats current = session.stats;
                                        session.stats = PlaybackStats.copy(current, 0L, null, 0L, 0L, 0L,
                                                current.errorCount + 1, 0, 0, 61439);
                                        break content;
                                    }
                                default:
                                    break content;
                            }
                            // "firstframe" and "play" mark playback as started.
                            PlaybackStats current = session.stats;
                            if (!current.started) {
                                session.stats = PlaybackStats.copy(current, 0L, session.firstFrameMarker, 0L, 0L, 0L, 0,
                                        0, 0, 65247);
                            }
                            // A start event also ends any buffering or seeking that was in
                            // progress.
                            session.buffering = false;
                            session.seeking = false;
                        }
                        // Any of these events ends a buffering period.
                        if (CollectionUtils.listOf(
                                new String[]{"bufferend", "pause", "seek", "seekend", "complete", "stop", "error"})
                                .contains(event)) {
                            session.buffering = false;
                        }
                        if (event.equals("seek")) {
                            session.seeking = true;
                        }
                        if (event.equals("seekend")) {
                            session.seeking = false;
                        }
                    }
                    // These events take a snapshot; only firstframe, error and stop also send it
                    // to the reporter.
                    if (CollectionUtils.listOf(
                            new String[]{"authorizing", "firstframe", "error", "stop", "complete", "aderror"})
                            .contains(event)) {
                        flushStats(elapsedRealtime,
                                CollectionUtils.listOf(new String[]{"firstframe", "error", "stop"}).contains(event));
                    }
                }
            }
        }
    }

    /**
     * The Handler is created on first use and then reused for every later call.
     */
    public final Handler getHandler() {
        return (Handler) handlerProvider.getValue();
    }

    /**
     * Runs once per load, at state 3 during content. Any saved offset is consumed here and then
     * cleared, which lets saveResumePosition run again. A seek happens only for offsets of at
     * least 3000 ms that end at least 5000 ms before the duration, on seekable media; for example,
     * offset 3000 with duration 9000 seeks, while duration 8000 does not.
     */
    public final void onReadyState() {
        if (sourceSelection != null && !inAdBreak) {
            ExoPlayerWrapper player = this.player;
            if (!player.isPlayingAd() && player.getPlaybackState() == 3 && !readyNotified) {
                adBreakPending = false;
                Number resume = this.resumePosition;
                if (resume != null) {
                    long offset = resume.longValue();
                    this.resumePosition = null;
                    if (offset >= 3000L && player.getDuration() > 5000L + offset
                            && player.isCurrentMediaItemSeekable()) {
                        player.seekTo(offset);
                    }
                }
                readyNotified = true;
                reportContentEvent("ready", null);
            }
        }
    }

    /**
     * The ad gate is turned off only when the item has an ad config and a break is pending,
     * running or playing. "adbreakend" is tracked before inAdBreak is cleared, because trackEvent
     * reads that flag.
     */
    public final void releaseAds() {
        PlaybackContract mediaItem = this.mediaItem;
        if ((mediaItem != null ? mediaItem.adConfig : null) != null
                && (adBreakPending || inAdBreak || player.isPlayingAd())) {
            adGate.enabled = false;
        }
        adBreakPending = false;
        adClickTime = null;
        if (inAdBreak) {
            trackEvent("adbreakend", "ad", "playback_stopped");
        }
        inAdBreak = false;
        AdInsertionLoader loader = adsLoader;
        if (loader != null) {
            loader.setPlayer(null);
        }
        // The loader is detached from the player, and every per-source and per-ID entry is
        // released and removed before the loader reference is dropped.
        AdInsertionLoader releasing = adsLoader;
        if (releasing != null) {
            HashMap loadersById = releasing.loadersById;
            HashMap loadersBySource = releasing.loadersBySource;
            PlayerApi attachedPlayer = releasing.player;
            if (attachedPlayer != null) {
                PlayerStateListener playerListener = releasing.playerListener;
                ((ExoPlayerWrapper) attachedPlayer).removeListener(playerListener);
                releasing.player = null;
                releasing.updateCurrentLoader();
            }
            releasing.nextPlayer = null;
            for (AdLoaderEntry entry : (Collection<AdLoaderEntry>) loadersBySource.values()) {
                entry.release();
            }
            loadersBySource.clear();
            for (AdLoaderEntry entry : (Collection<AdLoaderEntry>) loadersById.values()) {
                entry.release();
            }
            loadersById.clear();
        }
        adsLoader = null;
    }

    /**
     * Cancels the posted license check and heartbeat and clears the overlay configuration. The
     * media item is nulled before HttpClient.releaseSession receives it, so nothing else sees a
     * released item; clearing sourceSelection also switches off the first-frame and ready
     * handling.
     */
    public final void releaseSession() {
        getHandler().removeCallbacks(licenseExpiryCheck);
        getHandler().removeCallbacks(heartbeatTask);
        OverlayView overlay = overlayView;
        if (overlay != null) {
            overlay.setConfiguration(null);
        }
        PlaybackContract mediaItem = this.mediaItem;
        this.mediaItem = null;
        sourceSelection = null;
        analyticsTracker = null;
        if (mediaItem != null) {
            HttpClient.releaseSession(sessionManager, mediaItem);
        }
    }

    /**
     * When playWhenReady is set, exactly one timer counts: the ad timer during a break or while an
     * ad is playing, and the content timer otherwise. When playWhenReady is clear, neither timer
     * counts.
     */
    public final void updateWatchTimers() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean adBreak = inAdBreak;
        boolean counting = true;
        ExoPlayerWrapper player = this.player;
        int inAd;
        if (!adBreak && !player.isPlayingAd()) {
            inAd = 0;
        } else {
            inAd = 1;
        }
        visibleMetrics.update(elapsedRealtime, player.getPlayWhenReady() && inAd == 0);
        adMetrics.update(elapsedRealtime, !player.getPlayWhenReady() || inAd == 0 ? false : counting);
    }

    /**
     * Writes only when a key exists, content rather than an ad is in state 3, the media is not
     * live, and no loaded offset is still waiting. resumeApplied must also be false.
     */
    public final void saveResumePosition() {
        String resumeKey = this.resumeKey;
        if (resumeKey != null && !inAdBreak) {
            ExoPlayerWrapper player = this.player;
            if (!player.isPlayingAd() && !resumeApplied && resumePosition == null && player.getPlaybackState() == 3
                    && !player.isCurrentMediaItemLive()) {
                long duration = player.getDuration();
                long position = player.getCurrentPosition();
                // Positions within the last five seconds restart from the beginning.
                long saved = duration > 0L && position >= duration - 5000L ? 0L : position;
                progressStore.savePosition(saved, resumeKey);
            }
        }
    }

    /**
     * Ends the current title but keeps the player for reuse, and does nothing after close. The
     * order matches close: save the position, release ads, send "stop" while the title is still
     * active, then clear the title, the resume key and the pending offset.
     */
    public final void stop() {
        if (released.get()) {
            return;
        }
        autoStart = false;
        saveResumePosition();
        releaseAds();
        reportContentEvent("stop", null);
        activeContentId = null;
        resumeKey = null;
        resumePosition = null;
        // Bumping the counter changes the value any earlier load's callback was given.
        requestCounter.incrementAndGet();
        ExoPlayerWrapper player = this.player;
        player.stop();
        player.clearMediaItems();
        releaseSession();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so any Throwable passes through unchanged;
        // callers write "throw rethrow(...)" so that the compiler treats the path as ending.
        throw (T) thrown;
    }
}
