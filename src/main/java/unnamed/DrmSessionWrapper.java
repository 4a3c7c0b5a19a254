// ExoMediaDrm decorator bound to one load: after each key response it stores the CDM's remaining
// licence and playback seconds in controller.licenseInfo, while that load is still current.
package unnamed;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Each method forwards to delegate unchanged except provideKeyResponse, which afterwards reads the
 * licence and playback durations for its own load.
 */
public final class DrmSessionWrapper extends DrmSession {
    public final DrmSession delegate;
    public final DrmSessionHolder holder;

    public DrmSessionWrapper(DrmSession delegate, DrmSessionHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public byte[] openSession() throws NotProvisionedException {
        return delegate.openSession();
    }

    @Override
    public void closeSession(byte[] sessionId) {
        delegate.closeSession(sessionId);
    }

    @Override
    public KeyRequest getKeyRequest(byte[] sessionId, List<String> keyIds, int keyType) throws JSONException {
        return delegate.getKeyRequest(sessionId, keyIds, keyType);
    }

    @Override
    public void provideKeyResponse(byte[] sessionId, byte[] response) throws DeniedByServerException {
        // Forwarded first so that the key status queried below reflects the keys this response
        // installs; the delegate gets the response whatever state the load is in.
        delegate.provideKeyResponse(sessionId, response);
        PlaybackController controller = holder.controller;
        // holder.requestId was captured when this wrapper was built. Once a newer load has moved
        // requestCounter on, the durations would belong to another item, so they are dropped, as
        // they are after release.
        if (controller.released.get() || controller.requestCounter.get() != holder.requestId) {
            return;
        }
        // Each value is read as a decimal count of seconds, and an absent key gives null.
        HashMap<String, String> status = delegate.queryKeyStatus(sessionId);
        Long licenseSeconds = seconds(status.get("LicenseDurationRemaining"));
        Long playbackSeconds = seconds(status.get("PlaybackDurationRemaining"));
        // If neither value parses, the previous licenseInfo stays. If only one parses, the other
        // is stored as null: "3600" plus an absent playback value gives AuthorizeResult(3600,
        // null).
        if (licenseSeconds != null || playbackSeconds != null) {
            controller.licenseInfo = new AuthorizeResult(licenseSeconds, playbackSeconds);
        }
    }

    @Override
    public HashMap<String, String> queryKeyStatus(byte[] sessionId) {
        return delegate.queryKeyStatus(sessionId);
    }

    @Override
    public ProvisionRequest getProvisionRequest() {
        return delegate.getProvisionRequest();
    }

    @Override
    public void provideProvisionResponse(byte[] response) throws DeniedByServerException {
        delegate.provideProvisionResponse(response);
    }

    /**
     * Returns null instead of throwing for a null or non-numeric value, so one bad field never
     * fails the key response. Negative numbers pass through unchanged.
     */
    static Long seconds(String value) {
        try {
            return value == null ? null : Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
