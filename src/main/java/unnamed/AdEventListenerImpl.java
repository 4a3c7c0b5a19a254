// Ad error listener of one request: tracks the error and fails playback when ads are required.
package unnamed;

public final class AdEventListenerImpl {
    public final PlaybackController controller;
    public final long requestId;
    public final boolean advertisingRequired;

    public AdEventListenerImpl(PlaybackController controller, long requestId, boolean advertisingRequired) {
        this.controller = controller;
        this.requestId = requestId;
        this.advertisingRequired = advertisingRequired;
    }

    // Errors of an older request or after release are ignored.
    public void onAdError(Object error) {
        PlaybackController c = controller;
        if (c.requestCounter.get() != requestId || c.released.get()) {
            return;
        }
        c.adBreakPending = false;
        c.trackEvent("aderror", "ad", "ad_load_failed");
        if (advertisingRequired) {
            PlaybackController.onAdvertisingFailed(c);
        }
    }
}
