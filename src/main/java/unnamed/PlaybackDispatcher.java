/*
 * Routes many single-method callbacks through one class: the int kind picks the behaviour inside
 * handleSession, consume and onEvent, and target holds the object that behaviour works on, cast on
 * each call to the type the method expects. The largest path is the default branch of
 * handleSession. It takes the result of a playback-session request and drops it if a newer request
 * has started. Otherwise it sets up reporting, authorization headers, a secure window, option
 * checks, the watermark, DRM, ads and the media source, then prepares the player, or reports a
 * failure to the controller's listener.
 */
package unnamed;

import android.content.Context;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bradavio.drmx.universalplayer.LocalFileActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class PlaybackDispatcher implements FilterOperator, Unsubscriber,
        TrackGroupFactory, VisibilityController, SessionProvider, ConsumerSink,
        ViewFactory, SessionHandler, SampleForwarder, PositionConverter {
    /**
     * Selects the behaviour in handleSession, consume and onEvent; the other methods ignore it and
     * always cast target to one fixed type.
     */
    public final int kind;
    /**
     * Cast on every call to the type the called method expects, so a dispatcher whose kind and
     * target do not match fails with ClassCastException at that cast.
     */
    public final Object target;

    /**
     * Kind is fixed at 5, so onEvent hands the transaction to onTransaction; the slot argument is
     * not kept.
     */
    public PlaybackDispatcher(Transaction transaction, Slot slot) {
        this.kind = 5;
        this.target = transaction;
    }

    /**
     * The first argument is not kept; the second becomes the target for the given kind.
     */
    public PlaybackDispatcher(Transaction base, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public PlaybackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind is fixed at 6, for which onEvent only null-checks the listener; the long parameter only
     * tells this overload apart.
     */
    public PlaybackDispatcher(Transaction base, Object components, long unused) {
        this.kind = 6;
        this.target = components;
    }

    @Override
    public Object filterBy(Object argument, Object items) {
        Session session = (Session) this.target;
        List videos = (List) items;
        SessionConfig config = session.config;
        return StringSplitter.mapItems(videos, new Owner(config, argument, 21, false));
    }

    @Override
    public long toPositionUnits(long micros) {
        SampleTimeline owner = (SampleTimeline) this.target;
        return TagConstants.constrainValue(
                micros * owner.timescale / 1_000_000L,
                0L,
                owner.duration - 1L);
    }

    @Override
    public Object handleSession(Object arg) {
        switch (this.kind) {
            case 0:
                return arg == (BaseCollection) this.target ? "(this Collection)" : String.valueOf(arg);
            case 11:
                // The ads loader provider: every ad request uses the controller's ads loader.
                return ((PlaybackController) this.target).adsLoader;
            case 25: {
                HttpClient client = (HttpClient) this.target;
                Runnable runnable = (Runnable) arg;
                return client.handler.post(runnable);
            }
            default:
                break;
        }

        SessionArgs args = (SessionArgs) this.target;
        Object outcome = ((Outcome) arg).value;

        PlaybackController controller = args.controller;
        // The id of the request this result answers; it is compared with controller.requestCounter
        // both here and in the failure report below.
        long token = args.requestId;
        PlatformInfo preference = args.prepared;
        PlatformInfo entitlement = args.request;
        DrmInfo requestIdentity = args.drm;
        String contentType = args.mode;

        // A null error means the outcome value itself is the PlaybackContract; a non-null error
        // skips all setup and goes to the report at the end of the method.
        Throwable error = Outcome.exceptionOrNull(outcome);
        if (error == null) {
            PlaybackContract item = (PlaybackContract) outcome;
            AtomicBoolean released = controller.released;
            PreferenceReader keyStore = controller.progressStore;
            ExoPlayerWrapper player = controller.player;
            Settings settings = controller.settings;

            // A stale result from a superseded request is discarded.
            if (released.get() || controller.requestCounter.get() != token) {
                // A stale or post-release result is handed to HttpClient.discard and never becomes
                // the controller's media item.
                HttpClient.discard(controller.sessionManager, item);
            } else {
                // Stored before the expiry check; when checkLicenseExpiry returns true, nothing
                // else is set up and UNIT is returned.
                controller.mediaItem = item;
                if (!controller.checkLicenseExpiry()) {
                    ReportingConfig reportingConfig = item.reporting;
                    String sessionId = item.sessionId;
                    DrmXAdvertisingConfiguration advertising = item.advertising;
                    TrackConfig trackPolicy = item.track;
                    DrmConfig drmPolicy = item.drm;
                    // Reporting runs only when the contract carries a config: a new report records
                    // an "attempt" timeline event, becomes the analytics tracker, and
                    // finishSession is called with the current elapsed realtime.
                    if (reportingConfig != null) {
                        long loadStart = controller.loadStartTime;
                        PlaybackReport report = new PlaybackReport(item, loadStart);
                        report.addTimelineEvent("attempt");
                        controller.analyticsTracker = report;
                        controller.flushStats(SystemClock.elapsedRealtime(), true);
                    }

                    AuthorizationConfig authorizationConfig = drmPolicy.auth;
                    // Joins scheme and token with one space; for example, scheme "Bearer" and
                    // token "abc" give "Bearer abc" under headerName. The singleton map cannot be
                    // changed, which is why it is copied below before the SDK header is added.
                    String authValue = authorizationConfig.scheme + " " + authorizationConfig.token;
                    Map<String, String> headers =
                            Collections.singletonMap(authorizationConfig.headerName, authValue);
                    headers.getClass();
                    // Protected native playback is assumed whenever parseNativeAuthPayload returns
                    // anything non-null for these headers.
                    boolean secureRequired =
                            DrmXSigner.parseNativeAuthPayload(headers) != null;
                    if (secureRequired) {
                        Window playbackWindow = controller.window;
                        // Without an attached window, a protected stream is refused before any
                        // player setup: an error event is sent, playback stops, the listener gets
                        // "secure_window_required", and the method returns.
                        if (playbackWindow == null) {
                            controller.reportContentEvent("error", "secure_window_required");
                            controller.stop();
                            ErrorCallback listener = controller.errorCallback;
                            if (listener != null) {
                                listener.showError(new PlaybackError(
                                        "secure_window_required",
                                        "Attach the playback window for protected native playback.",
                                        null,
                                        60));
                            }
                            return SizedCache.UNIT;
                        }
                        playbackWindow.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }

                    // The resume position is loaded for this session before the options are
                    // checked, so it is loaded even when the check then fails.
                    controller.setResumeKey(sessionId);

                    try {
                        // A missing "clientPlatform" key (JSONObject.getString throws), a value
                        // differing from the preferred platform, or a failure in the track
                        // selector all end in the same stop and "player_configuration_invalid"
                        // error.
                        JSONObject options = item.options;
                        if (options != null) {
                            boolean valid = ObjectUtils.areEqual(
                                    options.getString("clientPlatform"),
                                    preference.clientPlatform);
                            if (!valid) throw new IllegalArgumentException("Failed requirement." );
                            DrmEventHandler trackSelector = controller.trackSelector;
                            if (trackSelector != null) {
                                trackSelector.apply(options);
                            }
                        }
                    } catch (Exception e) {
                        controller.stop();
                        ErrorCallback listener = controller.errorCallback;
                        if (listener != null) {
                            listener.showError(new PlaybackError(
                                    "player_configuration_invalid",
                                    "Player configuration is invalid.",
                                    null,
                                    60));
                        }
                        return SizedCache.UNIT;
                    }

                    keyStore.getClass();
                    controller.selectedHeight = null;

                    WatermarkConfig watermark = item.watermark;
                    // A watermark needs a bound overlay view. Here the listener is told before
                    // stop is called, and no return follows, so control reaches the final return
                    // of UNIT.
                    if (watermark != null && controller.overlayView == null) {
                        ErrorCallback listener = controller.errorCallback;
                        if (listener != null) {
                            listener.showError(new PlaybackError(
                                    "watermark_view_required",
                                    "Watermarked playback requires a bound DRM-X player view.",
                                    null,
                                    60));
                        }
                        controller.stop();
                    } else {
                        OverlayView overlayView = controller.overlayView;
                        if (overlayView != null) {
                            overlayView.setConfiguration(watermark);
                        }
                        // The height cap is the lower of the contract's limit and the preference's
                        // limit; for example, a 1080 limit against a 720 preference gives 720. The
                        // name is displayName, or fallbackName when that is null.
                        controller.sourceSelection = new TrackInfo(
                                item.contentId,
                                item.sessionId,
                                item.entitlement,
                                Math.min(trackPolicy.maxHeight, preference.maxHeight),
                                trackPolicy.formats,
                                entitlement.displayName != null
                                        ? entitlement.displayName
                                        : entitlement.fallbackName,
                                "streaming",
                                item.presentation);

                        UUID schemeUuid = requestIdentity.schemeUuid;
                        // Builds the license request from the scheme UUID of the request identity,
                        // the contract's license URL and the headers below.
                        DrmRequest drm = new DrmRequest();
                        drm.schemeUuid = schemeUuid;
                        drm.licenseUri = Uri.parse(drmPolicy.licenseUrl);
                        Map<String, String> requestHeaders;
                        // The SDK marker header is always sent; when authorization headers exist,
                        // they are copied in insertion order and the marker is added after them.
                        if (headers.isEmpty()) {
                            requestHeaders = Collections.singletonMap("X-DRMX-Device-SDK", "1");
                        } else {
                            LinkedHashMap<String, String> copy = new LinkedHashMap<String, String>(headers);
                            requestHeaders = copy;
                            copy.put("X-DRMX-Device-SDK", "1");
                        }
                        drm.headers = HeaderEncoder.copyOf(requestHeaders);
                        drm.multiSession = true;
                        drm.forceDefault = true;
                        // The request is wrapped, then read back through toBuilder; the UUID read
                        // back decides below whether DRM is attached to the media at all.
                        DrmRequestConfig drmConfig = new DrmRequestConfig(drm);
                        MediaSourceHolder holder = new MediaSourceHolder();
                        new DrmRequest();
                        List<Object> initializationData = Collections.emptyList();
                        ImmutableTrackList representations = ImmutableTrackList.EMPTY;
                        SubtitleHolder subtitleHolder = new SubtitleHolder();
                        RequestInfo subtitleSets = RequestInfo.EMPTY;
                        Uri streamUri = Uri.parse(item.streamUrl);
                        DrmRequest requestImmutable = drmConfig.toBuilder();

                        UUID drmUuid = requestImmutable.schemeUuid;
                        DrmXAdvertisingConfiguration adPolicy;
                        // Both values follow from advertising alone: adPolicy is advertising
                        // itself, and adEnabled is true exactly when advertising is non-null.
                        if (advertising == null) {
                            settings.getClass();
                            adPolicy = null;
                        } else {
                            adPolicy = advertising;
                        }
                        boolean adEnabled;
                        if (advertising == null) {
                            settings.getClass();
                            adEnabled = false;
                        } else {
                            adEnabled = true;
                        }

                        // Live content with an ad config is rejected through onAdvertisingFailed,
                        // and the method returns without preparing the player.
                        if (contentType.equals("live") && advertising != null) {
                            PlaybackController.onAdvertisingFailed(controller);
                            return SizedCache.UNIT;
                        }

                        AdLoadRequest adRequest = null;
                        if (!contentType.equals("live") && adPolicy != null) {
                            // Leaving this labelled block early leaves adRequest null, so the
                            // media is built without ads.
                            adSetup: {
                                AdGate gate = controller.adGate;
                                gate.getClass();
                                // With "once-per-opening", only the first request in this opening
                                // marks the gate and loads ads; later ones skip ads and still
                                // play.
                                if (adPolicy.frequency.equals("once-per-opening")) {
                                    // The ad was already shown for this opening.
                                    if (gate.shown) {
                                        adRequest = null;
                                        break adSetup;
                                    } else {
                                        gate.shown = true;
                                    }
                                }

                                AdHost host = controller.host;
                                PrimaryLoader primaryLoader = controller.primaryLoader;
                                AdRequestLoader adLoader =
                                        primaryLoader instanceof AdRequestLoader
                                                ? (AdRequestLoader) primaryLoader
                                                : null;
                                // Ads need both a host and a primary loader that is an
                                // AdRequestLoader. The ad manager gets an 8000 ms timeout and two
                                // listeners that carry the request token, is attached to the
                                // player, and is kept on the controller.
                                if (host != null && adLoader != null) {
                                    controller.adBreakPending = true;
                                    controller.trackEvent("adrequest", "ad", null);
                                    Context context = controller.appContext;
                                    context.getClass();
                                    Context applicationContext = context.getApplicationContext();
                                    Slot factory = new Slot(13, false);
                                    settings.getClass();
                                    ImaAdEventListener listener =
                                            new ImaAdEventListener(token, controller);
                                    AdEventListenerImpl errorHandler =
                                            new AdEventListenerImpl(
                                                    controller,
                                                    token,
                                                    adEnabled);
                                    AdConfigBuilder configBuilder = new AdConfigBuilder(0);
                                    configBuilder.timeoutMs = 8000L;
                                    configBuilder.errorListener = errorHandler;
                                    configBuilder.eventListener = listener;
                                    AdInsertionLoader adManager = new AdInsertionLoader(
                                            applicationContext,
                                            configBuilder,
                                            factory);
                                    adManager.attach(player);
                                    controller.adsLoader = adManager;

                                    // The loader's callback is another dispatcher, of kind 11,
                                    // over the same controller.
                                    adLoader.callback = new PlaybackDispatcher(11, controller);
                                    adLoader.adHost = host;
                                    // The ad tag URL and the controller's ad tag become the
                                    // AdLoadRequest that is passed into the media config below.
                                    Owner adParams = new Owner(24, false);
                                    adParams.uri = Uri.parse(adPolicy.tagUrl);
                                    adParams.tag = controller.adTagUri;
                                    adRequest = new AdLoadRequest(adParams);
                                } else {
                                    // This branch can only be reached when advertising was set,
                                    // which makes adEnabled true, so a missing ad view always ends
                                    // in onAdvertisingFailed and a return.
                                    controller.trackEvent("aderror", "ad", "ad_view_unavailable");
                                    if (adEnabled) {
                                        PlaybackController.onAdvertisingFailed(controller);
                                        return SizedCache.UNIT;
                                    }
                                }
                            }
                        }

                        // A license URI without a scheme UUID fails this state check before any
                        // media is built.
                        Preconditions.checkState(requestImmutable.licenseUri == null || drmUuid != null);
                        MediaSourceConfig media = null;
                        if (streamUri != null) {
                            // DRM settings are attached to the media only when a scheme UUID is
                            // present.
                            DrmRequestConfig drmRequest = drmUuid != null
                                    ? new DrmRequestConfig(requestImmutable)
                                    : null;
                            media = new MediaSourceConfig(
                                    streamUri,
                                    null,
                                    drmRequest,
                                    adRequest,
                                    initializationData,
                                    representations,
                                    -9_223_372_036_854_775_807L);
                        }

                        // Bundles the session id, the media config (null when no URI was parsed),
                        // the ad and subtitle adapters and the empty subtitle data into one
                        // playable item.
                        ItemSource source = new ItemSource(
                                sessionId,
                                new AdSourceAdapter(holder),
                                media,
                                new SubtitleAdapter(subtitleHolder),
                                SubtitleSelector.EMPTY,
                                subtitleSets);

                        // Copies the player's current parameters, sets selection flags 2, and caps
                        // the height at the lower of the selected limit and 4320; for example,
                        // 2160 stays 2160 and 8640 becomes 4320.
                        MediaBuilder mediaSettings = player.getParameters();
                        mediaSettings.getClass();
                        MediaOptions mediaOptions = new MediaOptions(mediaSettings);
                        mediaOptions.setSelectionFlags(2);
                        TrackInfo selected = controller.sourceSelection;
                        // A missing selection is the only path that returns null instead of UNIT.
                        if (selected == null) {
                            Logger.fail("Required value was null.");
                            return null;
                        }
                        mediaOptions.setMaxHeight(Math.min(
                                selected.maxHeight,
                                4320));
                        player.applyParameters(mediaOptions.build());

                        // Live content gets one source built by the secondary loader; other
                        // content gets the sources the player builds from a one-item list. Both go
                        // to setSources with -1 and true.
                        if (contentType.equals("live")) {
                            MediaChunk liveChunk = controller.secondaryLoader.createSource(source);
                            player.checkThread();
                            List<MediaChunk> liveSegments =
                                    Collections.singletonList(liveChunk);
                            player.checkThread();
                            player.checkThread();
                            player.setSources(liveSegments, -1, -9_223_372_036_854_775_807L, true);
                        } else {
                            ImmutableTrackList tracks =
                                    TrackGroupList.of(source);
                            player.checkThread();
                            ArrayList<MediaChunk> packetizedSegments = player.createSources(tracks);
                            player.checkThread();
                            player.setSources(packetizedSegments, -1, -9_223_372_036_854_775_807L, true);
                        }

                        // Autoplay starts only when it is enabled and the host activity is not
                        // in the background.
                        player.setPlayWhenReady(controller.autoplayEnabled && !controller.inBackground);
                        player.prepare();
                        HeartbeatConfig heartbeat = item.heartbeat;
                        // With a heartbeat config, the controller's heartbeatTask is first
                        // posted after intervalSeconds × 1000 ms; for example, 30 s gives
                        // 30,000 ms.
                        if (heartbeat != null) {
                            controller.getHandler().postDelayed(
                                    controller.heartbeatTask,
                                    heartbeat.intervalSeconds * 1000L);
                        }
                    }
                }
            }
        }
        // Failures are reported only while the controller is not released and no newer request has
        // started; stale failures are dropped silently.
        if (error != null && !controller.released.get()
                && controller.requestCounter.get() == token) {
            // The event detail is the PlaybackError's detail when present, otherwise
            // "playback_session_failed". The listener gets a PlaybackError as it is, and any other
            // throwable wrapped with its own message or a default one.
            PlaybackError known = error instanceof PlaybackError
                    ? (PlaybackError) error : null;
            controller.reportContentEvent("error", known != null && known.detail != null
                    ? known.detail : "playback_session_failed");
            ErrorCallback listener = controller.errorCallback;
            if (listener != null) {
                listener.showError(error instanceof PlaybackError
                        ? (PlaybackError) error
                        : new PlaybackError(
                                "playback_session_failed",
                                error.getMessage() != null
                                        ? error.getMessage()
                                        : "Could not create the playback session.",
                                error, 28));
            }
        }
        return SizedCache.UNIT;
    }

    @Override
    public void consume(long timeUs, SampleSink buffer) {
        switch (this.kind) {
            case 20 -> SeiParser.consume(timeUs, buffer, ((CaptionTrackReader) this.target).captionOutputs);
            default -> SeiParser.consume(timeUs, buffer, ((SeiTrackReader) this.target).outputs);
        }
    }

    @Override
    public ViewHolder createFileView() {
        LocalFileActivity activity = (LocalFileActivity) this.target;
        return new FileView(activity);
    }

    @Override
    public ImmutableTrackList buildTrackGroups(int rendererIndex, TrackGroupSet trackGroups,
                                               int[] adaptiveSupport) {
        MediaBuilder decoder = (MediaBuilder) this.target;
        TrackGroupBuilder builder = TrackGroupList.builder();
        for (int i = 0; i < trackGroups.length; i++) {
            builder.add(new TrackGroupEntry(
                    rendererIndex, trackGroups, i, decoder, adaptiveSupport[i]));
        }
        return builder.build();
    }

    @Override
    public DrmSession getSession(UUID uuid) {
        DrmSessionHolder provider = (DrmSessionHolder) this.target;
        uuid.getClass();
        DrmSession session;
        try {
            session = new FrameworkDrmSession(uuid);
        } catch (UnsupportedSchemeException e) {
            try {
                throw new DrmSessionError(e);
            } catch (DrmSessionError e2) {
                StringBuilder message = new StringBuilder();
                message.append("Failed to instantiate a FrameworkMediaDrm for uuid: "); 
                message.append(uuid);
                message.append(".");
                ObjectUtils.warn("FrameworkMediaDrm", message.toString());
                session = new Slot(5, false);
            }
        } catch (Exception e3) {
            try {
                throw new DrmSessionError(e3);
            } catch (DrmSessionError e2) {
                StringBuilder message = new StringBuilder();
                message.append("Failed to instantiate a FrameworkMediaDrm for uuid: "); 
                message.append(uuid);
                message.append(".");
                ObjectUtils.warn("FrameworkMediaDrm", message.toString());
                session = new Slot(5, false);
            }
        }
        return new DrmSessionWrapper(session, provider);
    }

    @Override
    public void setVisibility(int visibility) {
        Button view = (Button) this.target;
        view.setVisibility(visibility);
    }

    @Override
    public void accept(Object listener) {
        Slot drmInfo = (Slot) this.target;
        ((Listener) listener).receive(drmInfo);
    }

    @Override
    public void onEvent(Object listener) {
        switch (this.kind) {
            case 3 -> {
                PlaybackFailure error = (PlaybackFailure) this.target;
                ((LocalListener) listener).onFailure(error);
            }
            case 4 -> {
                DrmEvent evt = (DrmEvent) this.target;
                ((LocalListener) listener).onDrmEvent(evt);
            }
            case 5 -> {
                Transaction event = (Transaction) this.target;
                ((LocalListener) listener).onTransaction(event);
            }
            case 6 -> ((LocalListener) listener).getClass();
            case 12 -> {
                SubtitleSelector selector = (SubtitleSelector) this.target;
                ((PlaybackListener) listener).onSelectorChanged(selector);
            }
            case 13 -> {
                Metadata metadata = (Metadata) this.target;
                ((PlaybackListener) listener).onMetadata(metadata);
            }
            case 14 -> {
                DeviceInfo info = (DeviceInfo) this.target;
                ((PlaybackListener) listener).onDeviceInfoChanged(info);
            }
            case 15 -> {
                Cue cue = (Cue) this.target;
                ((PlaybackListener) listener).onSelectorChanged(cue.owner.currentSelector);
            }
            case 16 -> {
                Event evt = (Event) this.target;
                ((PlaybackListener) listener).onPlaybackEvent(evt);
            }
            default -> {
                List cues = (List) this.target;
                ((PlaybackListener) listener).onCues(cues);
            }
        }
    }
}
