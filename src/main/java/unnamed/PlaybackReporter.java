/*
 * Collects playback timing events and failure reports for a player. The constructor registers this
 * object on both the player's event bus and its listener list, so player callbacks arrive here.
 * Most callbacks are empty; a few become named timestamps through recordEvent, and some overwrite
 * errorMessage. Event times are kept only while lastEventTime is non-null and are measured from
 * startRealtime, so both fields must be set before timings mean anything. reportOperationFailure
 * builds a filtered JSON report and merges it into the reports held by ReportStore while holding a
 * shared lock.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;


import com.bradavio.drmx.universalplayer.WatchActivity;

import java.time.Instant;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PlaybackReporter implements PlayerListener, AnalyticsListener {
    /**
     * Gate for recordEvent: while it is null, no event times are stored. Only its nullness is read
     * here.
     */
    public Instant lastEventTime;
    /**
     * Reference point taken from SystemClock.elapsedRealtime for event times. For example, a start
     * at 10000 and an event at 12500 store 2500.
     */
    public long startRealtime;
    /**
     * Holds the most recent DRM or load error text. Each new error replaces the previous one.
     */
    public String errorMessage;
    public boolean relayOffered;
    public String supportId;
    public final ExoPlayerWrapper player;
    public final ReportStore reportStore;
    /**
     * Maps each event name to milliseconds after startRealtime, in first-recorded order.
     * putIfAbsent keeps only the first time of a repeated name.
     */
    public final LinkedHashMap eventTimesMs;

    @Override
    public final void onPlayerEvent(PlayerEvent event) {
    }

    @Override
    public final void onTrackSummaryChanged(TrackSummary tracksInfo) {
    }

    @Override
    public final void onMetadata(PlaybackMetadata metadata) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    public final void onLoadDataChanged(Transaction eventTime, LoadData trackSelectionParameters) {
    }

    @Override
    public final void onMediaDetailsChanged(MediaDetails mediaMetadata, int reason) {
    }

    @Override
    public final void onExtrasChanged(PlayerExtras extras) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady) {
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final void onRenderedFrames(int firstRenderedFrameIndex, int lastRenderedFrameIndex) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onDrmSessionError(Transaction eventTime, Exception error) {
        errorMessage = "DRM session error: " + ExceptionJsonConverter.toErrorJson(error);
    }

    @Override
    public final void onEvents(PlayerHandle events, Owner eventFlags) {
        // Records an event when the flag set contains 1023. Later deliveries keep the first time,
        // because recordEvent ignores names it already holds.
        if (eventFlags.contains(1023)) {
            recordEvent("DRM keys loaded");
        }

    }

    @Override
    public final void onTracksChanged(TracksInfo tracks) {
    }

    @Override
    public final void onPlayingChanged(boolean playing) {
        // Only the switch to playing is recorded, and only its first occurrence is kept.
        if (playing) {
            recordEvent("Playback started");
        }

    }

    /**
     * Subscribes to the wrapper's event bus and to its own listener list, so callbacks from both
     * interfaces reach this object.
     */
    public PlaybackReporter(final WatchActivity activity, final ExoPlayerWrapper player) {
        this.player = player;
        this.reportStore = new ReportStore(activity);
        this.eventTimesMs = new LinkedHashMap();
        EventBus eventBus = player.eventBus;
        eventBus.listeners.add(this);
        player.listeners.add(this);
    }

    // Stores the failure as a report, or raises the count of a matching earlier report.
    public final void reportOperationFailure(String phase, Throwable error) {
        try {
            ReportStore store = this.reportStore;
            // For example, phase "prepare" gives "android.native.prepare". The pattern check
            // further down replaces names that break it.
            String name = "android.native.".concat(phase);
            // The current player state is the only candidate detail. It goes through the same key
            // filter and value checks as any other entry.
            Map<String, String> candidates = Collections.singletonMap("playbackState",
                    String.valueOf(this.player.getCurrentState()));
            String reportId;
            // Load, merge and save all happen under ReportStore.LOCK, so two callers that both
            // take the lock cannot interleave their read-modify-write.
            synchronized (ReportStore.LOCK) {
                long now = System.currentTimeMillis();
                // Details start as the error JSON plus a fixed SDK version label and the API
                // level. Because later entries are added only for absent keys, these keys win.
                JSONObject details = ExceptionJsonConverter.toErrorJson(error).put("recordedSdkVersion", "1.0.0-beta.34").put("androidApi", Build.VERSION.SDK_INT);
                String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
                // Characters other than letters, digits, space and ._()/:- become underscores. The
                // result is then passed to truncate with limit 80.
                Pattern pattern = Pattern.compile("[^A-Za-z0-9 ._()/:-]");
                String safeDeviceName = pattern.matcher(deviceName).replaceAll("_");
                details.put("device", StringUtilsKt.truncate(80, safeDeviceName));
                LinkedHashMap knownDetails = new LinkedHashMap();
                Iterator iterator = candidates.entrySet().iterator();

                Map.Entry entry;
                while (iterator.hasNext()) {
                    entry = (Map.Entry) iterator.next();
                    // Keys not in DETAIL_KEYS are dropped before any value check.
                    if (ReportStore.DETAIL_KEYS.contains(entry.getKey())) {
                        knownDetails.put(entry.getKey(), entry.getValue());
                    }
                }

                // Only known values are copied into the report details.
                iterator = knownDetails.entrySet().iterator();
                while (iterator.hasNext()) {
                    entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    String replacement = (String) entry.getValue();
                    boolean valid;
                    // Each named key accepts a fixed set of words. Any other key accepts "none" or
                    // 1 to 20 digits, so state 3 passes as "3" while text such as "ready" is
                    // dropped.
                    switch (key) {
                        case "activeMode":
                            valid = ArrayUtils.setOf(new String[]{"streaming", "offline", "none"}).contains(replacement);
                            break;
                        case "network":
                            valid = ArrayUtils.setOf(new String[]{"connected", "disconnected", "unknown"}).contains(replacement);
                            break;
                        case "provisioningModel":
                            valid = ArrayUtils.setOf(new String[]{"BootCertificateChain", "other", "unknown"}).contains(replacement);
                            break;
                        case "provisioningRoute":
                            valid = ArrayUtils.setOf(new String[]{"relay", "direct"}).contains(replacement);
                            break;
                        case "securityLevel":
                            valid = ArrayUtils.setOf(new String[]{"L1", "L2", "L3", "HW", "EH", "SW", "unknown"}).contains(replacement);
                            break;
                        default:
                            if (!ObjectUtils.areEqual(replacement, "none")) {
                                Pattern numberPattern = Pattern.compile("[0-9]{1,20}");
                                valid = numberPattern.matcher(replacement).matches();
                            } else {
                                valid = true;
                            }
                    }

                    // A key already in the details, such as one from the error JSON, is never
                    // overwritten.
                    if (valid && (!details.has(key))) {
                        details.put(key, replacement);
                    }
                }

                // The whole name must be 1 to 64 lowercase letters, digits, dots or hyphens. With
                // the 15-character prefix, a phase like "Prepare", or one longer than 49
                // characters, falls back to the generic name.
                Pattern phasePattern = Pattern.compile("[a-z0-9.-]{1,64}");
                if (!phasePattern.matcher(name).matches()) {
                    name = null;
                }

                if (name == null) {
                    name = "android.operation.failed";
                }

                List reports = store.loadReports(now);
                // Searches from newest to oldest, so the latest matching report is reused. Details
                // are compared as serialized text and must match exactly.
                ListIterator reportIterator = reports.listIterator(reports.size());
                Object match = null;
                while (reportIterator.hasPrevious()) {
                    Object candidate = reportIterator.previous();
                    JSONObject existing = (JSONObject) candidate;
                    if (ObjectUtils.areEqual(existing.optString("scopeId"), store.scopeId) && ObjectUtils.areEqual(existing.optString("phase"), name) && ObjectUtils.areEqual(existing.getJSONObject("details").toString(), details.toString())) {
                        match = candidate;
                        break;
                    }
                }

                JSONObject report = (JSONObject) match;
                if (report == null) {
                    // New reports start at count 0, so the shared increment below brings them to
                    // 1.
                    report = new JSONObject().put("reportId", UUID.randomUUID().toString()).put("scopeId", store.scopeId).put("firstAt", now).put("phase", name).put("details", details).put("count", 0).put("sentCount", 0);
                    reports.add(report);
                }

                JSONObject updated = report.put("lastAt", now);
                int count = report.optInt("count") + 1;
                // The count stops at 9999 instead of growing further.
                updated.put("count", count > 9999 ? 9999 : count);
                // The full loaded list, with the updated or appended report, is serialized and
                // saved in one call.
                store.save(ListUtilsKt.serialize(reports));
                reportId = report.getString("reportId");
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves the method as the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    public final void recordEvent(String name) {
        // Events that arrive before lastEventTime is set are dropped for good, not queued.
        if (this.lastEventTime != null) {
            Long elapsed = SystemClock.elapsedRealtime() - this.startRealtime;
            this.eventTimesMs.putIfAbsent(name, elapsed);
        }
    }

    @Override
    public void onExtrasReceived(PlayerExtras extras) {
    }

    @Override
    public void onStateCodeChanged(int state) {
    }

    @Override
    public void onPositionDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
    }

    @Override
    public void onModeChanged(int mode) {
    }

    @Override
    public void onMediaEntryChanged(MediaEntry mediaEntry) {
    }

    @Override
    public void onTransactionEvent(Transaction transaction) {
    }

    @Override
    public void onFailure(PlaybackFailure playbackFailure) {
    }

    @Override
    public void onConfigChanged(PlayerConfig config) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onFailureChanged(PlaybackFailure playbackFailure) {
    }

    @Override
    public void onTrackSelectionChanged(TrackSelectionInfo trackSelection) {
    }

    @Override
    public void onReasonChanged(int reason) {
    }

    @Override
    public void onDrmSessionAcquired(Transaction transaction, int state) {
        // The integer appears in the label, so each distinct value gets its own entry. For
        // example, 3 gives "DRM session acquired (3)".
        this.recordEvent("DRM session acquired (" + state + ')');
    }

    @Override
    public void onFailureReported(PlaybackFailure playbackFailure) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onFirstFrameRendered() {
        this.recordEvent("First video frame rendered");
    }

    @Override
    public void onCountReported(int eventFlags, long prevState, Transaction transaction) {
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    @Override
    public void onListUpdated(List items) {
    }

    @Override
    public void onPlayerEvents(ExoPlayerWrapper player, ListenerWrapper listener) {
    }

    @Override
    public void onStateFlagChanged(int value, boolean decision) {
    }

    @Override
    public void onLoadCompleted(Transaction eventTime, LoadEventDetails loadEventInfo, LoadData mediaLoadData) {
        String description;
        // Only types 1, 2 and 4 have labels. Type 3 and unknown types yield null and record
        // nothing. For example, type 4 records "Manifest loaded".
        switch (mediaLoadData.dataType) {
            case 1:
                description = "Media segment";
                break;
            case 2:
                description = "Media initialization";
                break;
            case 3:
            default:
                description = null;
                break;
            case 4:
                description = "Manifest";
        }

        if (description != null) {
            this.recordEvent(description.concat(" loaded"));
        }

    }

    @Override
    public void onStateChanged(int newState, boolean positionDiscontinuity) {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }

    @Override
    public void onLoadError(Transaction eventTime, LoadEventDetails loadEventInfo, LoadData mediaLoadData, IOException error) {
        String description;
        // Uses the same mapping as onLoadCompleted. A load error without a label leaves
        // errorMessage unchanged.
        switch (mediaLoadData.dataType) {
            case 1:
                description = "Media segment";
                break;
            case 2:
                description = "Media initialization";
                break;
            case 3:
            default:
                description = null;
                break;
            case 4:
                description = "Manifest";
        }

        if (description != null) {
            errorMessage = description + " load error: " + ExceptionJsonConverter.toErrorJson(error);
        }
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable pass out as it is. The declared return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
