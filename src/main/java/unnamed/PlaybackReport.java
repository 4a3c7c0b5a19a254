/*
 * Gathers error and timeline diagnostics for one playback attempt. On submit, it combines them
 * with a caller's PlaybackState into a schema-2 JSON payload and sends it as UTF-8 bytes on a
 * shared background executor. recordError classifies a code, updates the per-code map and
 * counters, then logs an "error" event through addTimelineEvent. submit reads all of that state
 * without clearing it, so later submissions repeat earlier errors and events. Sizes are bounded
 * throughout: 7 tracked codes plus one overflow entry, 12 events, counts of 100000 and payloads of
 * 25000 bytes.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaybackReport {

    public static final ThreadPoolExecutor EXECUTOR;

    static {
        // Runs one core thread and at most two, and extra threads end after 30 idle seconds. When
        // the 32-slot queue is full, the oldest queued task is discarded to make room for the new
        // one.
        EXECUTOR = new ThreadPoolExecutor(1, 2, 30L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(32), new ReportThreadFactory(0),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public final PlaybackContract session;

    /**
     * Start point for the elapsedMs values; it is subtracted from SystemClock.elapsedRealtime, so
     * it has to come from that clock.
     */
    public final long startTime;

    public final ReportingConfig reporting;

    /**
     * Insertion-ordered map from code key to its JSON entry, so errors serialize in the order they
     * were first seen.
     */
    public final LinkedHashMap errorsByCode;

    public final ArrayList timeline;

    /**
     * Construction time in UTC, to the second.
     */
    public final String attemptedAt;

    public final LinkedHashSet seenKeys;

    public final long createdAt;

    /**
     * Incremented before each submission, so the first payload carries 1.
     */
    public int sequence;

    public boolean finished;

    /**
     * Becomes true on the first fatal error and is never reset here.
     */
    public boolean failed;

    /**
     * Total errors across all codes, capped at 100000.
     */
    public int errorCount;

    public PlaybackReport(PlaybackContract session, long startTime) {
        this.session = session;
        this.startTime = startTime;
        ReportingConfig reporting = session.reporting;
        // A session without a reporting config makes construction fail.
        if (reporting == null) {
            Failures.illegalState("Required value was null.");
            throw null;
        }
        this.reporting = reporting;
        this.errorsByCode = new LinkedHashMap();
        this.timeline = new ArrayList();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.attemptedAt = format.format(new Date());
        this.seenKeys = new LinkedHashSet();
        this.createdAt = SystemClock.elapsedRealtime();
    }

    public final void recordError(String code, boolean fatal) {
        try {
            Pattern codePattern = Pattern.compile("[A-Za-z0-9._-]{1,80}");
            // Codes that are empty, longer than 80 characters or contain other characters are
            // replaced by the generic code.
            String normalizedCode = codePattern.matcher(code).matches() ? code : null;
            if (normalizedCode == null) {
                normalizedCode = "android_playback_failed";
            }

            Integer numericCode = StringBase.toIntOrNull(NetUtils.removePrefix(normalizedCode, "media3-"));
            // A code that does not parse as an integer after the prefix removal counts as 0, so
            // only the video_frame and license name checks can classify it.
            int codeValue = numericCode != null ? numericCode : 0;
            HttpHeader classification;
            // The order of checks matters: 6004 is tested before the 6000 range so it is labelled
            // license, and the video_frame test comes ahead of the 3000 and 2000 ranges.
            if (codeValue == 6004) {
                classification = new HttpHeader("license", "license");
            } else if (6000 <= codeValue && codeValue < 7000) {
                classification = new HttpHeader("drm", "playback");
            } else if (4000 <= codeValue && codeValue < 5000 || NetUtils.contains(normalizedCode, "video_frame")) {
                classification = new HttpHeader("media", "decode");
            } else if (3000 <= codeValue && codeValue < 4000) {
                classification = new HttpHeader("media", "manifest");
            } else if (2000 <= codeValue && codeValue < 3000) {
                classification = new HttpHeader("network", "segment");
            } else if (NetUtils.contains(normalizedCode, "license")) {
                classification = new HttpHeader("license", "license");
            } else {
                classification = new HttpHeader("player", "playback");
            }

            LinkedHashMap errors = this.errorsByCode;
            String key;
            Object category;
            Object stage;
            // at most 7 distinct codes are tracked; further codes are merged
            if (errors.size() < 7 || errors.containsKey(normalizedCode)) {
                key = normalizedCode;
                category = classification.category;
                stage = classification.stage;
            } else {
                category = "unknown";
                key = "other_errors";
                stage = "unknown";
            }

            JSONObject entry = (JSONObject)errors.get(key);
            if (entry == null) {
                entry = (new JSONObject()).put("category", category).put("stage", stage).put("code", key);
                errors.put(key, entry);
            }

            // The per-entry count caps at 100000, fatal stays true once set, and recovered is
            // always written false here.
            entry.put("count", Math.min(entry.optInt("count") + 1, 100000)).put("fatal", fatal || entry.optBoolean("fatal")).put("recovered", false);
            int nextCount = this.errorCount + 1;
            this.errorCount = Math.min(nextCount, 100000);
            this.failed = this.failed || fatal;
            // Consecutive errors add only one "error" event, because addTimelineEvent drops a
            // repeat of the last event.
            this.addTimelineEvent("error");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void addTimelineEvent(String event) {
        try {
            ArrayList events = this.timeline;
            JSONObject last = (JSONObject)(events.isEmpty() ? null : events.get(events.size() - 1));
            // Only the immediately preceding event is compared, so the sequence error, play, error
            // still records all three.
            if (ObjectUtils.equal(last != null ? last.optString("event") : null, event)) {
                return;
            }

            // keep the first event and drop the oldest after it
            if (events.size() == 12) {
                events.remove(1);
            }

            JSONObject entry = (new JSONObject()).put("event", event).put("elapsedMs", ObjectUtils.min(SystemClock.elapsedRealtime() - this.startTime, 604800000L));
            events.add(entry);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void submit(PlaybackState state, Integer videoHeight) throws JSONException {
        Object height = videoHeight;
        boolean completed = state.completed;
        boolean ended = state.ended;
        boolean stopped;
        // stopped is true when the state ended or completed, or when this report has failed.
        if (!ended && !this.failed && !completed) {
            stopped = false;
        } else {
            stopped = true;
        }

        String outcome;
        // failed takes precedence over completed, which takes precedence over stopped; anything
        // else is active.
        if (this.failed) {
            outcome = "failed";
        } else if (completed) {
            outcome = "completed";
        } else if (stopped) {
            outcome = "stopped";
        } else {
            outcome = "active";
        }

        JSONObject report = (new JSONObject()).put("attemptedAt", this.attemptedAt).put("outcome", outcome).put("player", "DRM-X player").put("os", "Android API " + Build.VERSION.SDK_INT).put("browser", "unknown");
        String device = Build.MODEL;
        Pattern labelPattern = Pattern.compile("[A-Za-z0-9 ._()+-]{1,80}");
        // A model name that does not match the label pattern is reported as "unknown".
        if (!labelPattern.matcher(device).matches()) {
            device = null;
        }

        JSONObject diagnostics = report.put("device", device == null ? "unknown" : device)
                .put("drmSystem", this.session.drmSystem).put("requestedProtection", "unknown").put("appliedProtection", "unknown").put("protectionEvidence", "unknown");
        // No height yet, or values outside 1 to 16384, are sent as JSON null, so 0 becomes null
        // and 1080 is kept.
        int heightValue = videoHeight == null ? 0 : videoHeight.intValue();
        if (1 > heightValue || heightValue >= 16385) {
            height = null;
        }

        diagnostics.put("videoHeight", height == null ? JSONObject.NULL : height);
        Collection errors = this.errorsByCode.values();
        List errorList = CollectionOps.toList(errors);
        diagnostics.put("errors", new JSONArray(errorList)).put("timeline", new JSONArray(this.timeline));

        JSONObject sample = (new JSONObject()).put("playbackId", state.playbackId).put("sequence", state.sequence).put("contentId", state.contentId).put("platform", state.platform).put("sdkVersion", state.sdkVersion).put("started", state.started).put("completed", completed).put("ended", ended);
        Object startupMs = state.startupMs;
        if (startupMs == null) {
            startupMs = JSONObject.NULL;
        }

        // These later puts replace the contentId, sequence, ended, completed and errorCount copied
        // from the state with this report's own values. completed is false whenever the report has
        // failed.
        sample.put("startupMs", startupMs).put("contentWatchMs", state.contentWatchMs).put("adWatchMs", state.adWatchMs).put("rebufferMs", state.rebufferMs).put("errorCount", state.errorCount).put("adStarts", state.adStarts).put("adErrors", state.adErrors).put("droppedFrames", JSONObject.NULL)
                .put("contentId", this.session.contentId).put("sequence", ++this.sequence).put("ended", stopped).put("completed", completed && !this.failed).put("errorCount", this.errorCount).put("diagnostics", diagnostics);
        List samples = ListOps.listOf(sample);
        String payload = (new JSONObject()).put("schemaVersion", 2).put("samples", new JSONArray(samples)).toString();
        byte[] bytes = payload.getBytes(TextCharsets.UTF_8);
        // An oversized payload is dropped without notice after sequence has already advanced, so
        // the next accepted payload skips a number.
        if (bytes.length > 25000) {
            return;
        }
        EXECUTOR.execute(new SubmitTask(this, 12, bytes));
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(e); it never
        // returns normally.
        throw (T) thrown;
    }

}
