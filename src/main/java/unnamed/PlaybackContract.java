// A parsed Playback Contract v1 session (PlaybackSessionFetcher checks its fields).
package unnamed;

import android.os.SystemClock;

import java.time.Instant;
import java.time.format.DateTimeParseException;

import org.json.JSONObject;

/**
 * Holds one session with its fields fixed at construction. Four fields are aliases that share a
 * reference with another field: entitlement, streamUrl, adConfig and overlayConfig. Readers using
 * either name see the same value. Expiry is kept on the elapsed-realtime clock rather than as the
 * received text.
 */
public final class PlaybackContract {
    public final String sessionId;
    public final String contentId;
    public final String drmSystem;
    // Same as drmSystem.
    public final String entitlement;
    public final String manifestUrl;
    // Same as manifestUrl.
    public final String streamUrl;
    public final License license;
    public final DrmConfig drm;
    public final ReleaseConfig release;
    public final TrackConfig track;
    public final DrmXPresentation presentation;
    public final DrmXAdvertisingConfiguration advertising;
    // Same as advertising.
    public final DrmXAdvertisingConfiguration adConfig;
    public final WatermarkConfig watermark;
    // Same as watermark.
    public final WatermarkConfig overlayConfig;
    // The contract's playerExperience object.
    public final JSONObject options;
    public final Heartbeat heartbeat;
    public final ReportingConfig reporting;

    // The viewing period: expiresAt as a SystemClock.elapsedRealtime deadline.
    public static final class License {
        /**
         * The constructor always sets this, so it is not null for a constructed contract.
         */
        public final Long expiresAt;

        License(Long expiresAt) {
            this.expiresAt = expiresAt;
        }
    }

    public PlaybackContract(int version, String playbackMode, String sessionId, String contentId, String drmSystem,
            String manifestUrl, String expiresAt, DrmConfig drm, ReleaseConfig release, TrackConfig track,
            PlayerBranding playerBranding, DrmXPresentation presentation, DrmXAdvertisingConfiguration advertising,
            WatermarkConfig watermark, JSONObject options, Heartbeat heartbeat, ReportingConfig reporting) {
        this.sessionId = sessionId;
        this.contentId = contentId;
        this.drmSystem = drmSystem;
        this.entitlement = drmSystem;
        this.manifestUrl = manifestUrl;
        this.streamUrl = manifestUrl;
        // Example: expiresAt 600,000 ms after System.currentTimeMillis() with elapsedRealtime at
        // 50,000 gives a deadline of 650,000. An instant already in the past gives a deadline
        // behind elapsedRealtime. Later wall-clock changes do not move the deadline, because
        // elapsedRealtime does not follow them.
        long expiresAtMillis;
        try {
            // Instant.parse accepts only ISO-8601 instant text.
            expiresAtMillis = Instant.parse(expiresAt).toEpochMilli();
        } catch (DateTimeParseException e) {
            // Malformed expiresAt text fails the whole construction. The DateTimeParseException is
            // not attached as the cause.
            throw new IllegalArgumentException("Invalid expiresAt.");
        }
        // Wall-clock instant to the elapsedRealtime clock that checkLicenseExpiry compares with.
        this.license = new License(SystemClock.elapsedRealtime() + (expiresAtMillis - System.currentTimeMillis()));
        // The config objects are stored by reference as passed, and none of them is checked here.
        this.drm = drm;
        this.release = release;
        this.track = track;
        this.presentation = presentation;
        this.advertising = advertising;
        this.adConfig = advertising;
        this.watermark = watermark;
        this.overlayConfig = watermark;
        this.options = options;
        this.heartbeat = heartbeat;
        this.reporting = reporting;
    }

    /**
     * The getters return the stored fields directly.
     */
    public String getContentId() {
        return contentId;
    }

    public String getDrmSystem() {
        return drmSystem;
    }

    public DrmConfig getDrm() {
        return drm;
    }

    public ReleaseConfig getRelease() {
        return release;
    }

    public String getManifestUrl() {
        return manifestUrl;
    }

    public Heartbeat getHeartbeat() {
        return heartbeat;
    }
}
