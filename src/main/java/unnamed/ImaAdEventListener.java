/*
 * Tracks ad playback for one ad request by turning ad events into tracking calls on the shared
 * PlaybackController. Each event is first checked against the controller's current request counter
 * and released flag, so events from an older request are dropped. The event type name then picks
 * the actions, and one event can trigger several: a STARTED event builds a per-ad key and resets
 * the AdState that adState.shouldFire checks. The name is also looked up in a fixed table of
 * quartile, click and pause events. CONTENT_RESUME_REQUESTED ends the ad break and posts a
 * follow-up task on the controller's handler.
 */
package unnamed;

import android.os.SystemClock;

import com.google.ads.interactivemedia.v3.impl.data.AdData;

import java.util.LinkedHashSet;
import java.util.regex.Pattern;

public final class ImaAdEventListener implements AdEventListener {
    /**
     * Controller whose flags and counters this listener both reads and changes.
     */
    public final PlaybackController adPlayer;
    /**
     * Request number this listener belongs to; events are handled only while it equals
     * adPlayer.requestCounter.
     */
    public final long requestId;

    public ImaAdEventListener(long requestId, PlaybackController playbackController) {
        this.adPlayer = playbackController;
        this.requestId = requestId;
    }

    @Override
    public final void onAdEvent(AdEventData data) {
        // Ignore events that belong to an older request or arrive after release
        if (this.adPlayer.requestCounter.get() != this.requestId || this.adPlayer.released.get()) {
            return;
        }
        AdState adState = this.adPlayer.adState;
        // Events are also dropped when no media item is loaded.
        if (this.adPlayer.released.get() || this.adPlayer.mediaItem == null) {
            return;
        }
        // Every check below compares this enum name, so one event can run several branches;
        // CLICKED sets adClickTime here and is also tracked as "adclick" through the table
        // below.
        String name = data.type.name();
        PlaybackController playbackController = this.adPlayer;
        if (ObjectUtils.areEqual(name, "LOADED")) {
            playbackController.trackEvent("adloaded", "ad", null);
        }
        if (ObjectUtils.areEqual(name, "CONTENT_RESUME_REQUESTED")) {
            playbackController.adBreakPending = false;
        }
        if (ObjectUtils.areEqual(name, "CLICKED")) {
            // Uses the monotonic elapsedRealtime clock, so wall-clock changes do not affect the
            // stored time.
            playbackController.adClickTime = SystemClock.elapsedRealtime();
        }
        if (ObjectUtils.areEqual(name, "CONTENT_PAUSE_REQUESTED")) {
            playbackController.startAdBreak();
        }
        if (ObjectUtils.areEqual(name, "STARTED")) {
            playbackController.startAdBreak();
            String adId;
            AdDataHolder adDataHolder = data.adHolder;
            if (adDataHolder != null) {
                adId = adDataHolder.state.adId();
                if (adId != null) {
                    // Only accept ad ids made of safe characters, otherwise fall back to "ad"
                    String safeId;
                    // Accepts 1 to 128 characters; an id such as "ab c" has a space and falls back
                    // to "ad", and an empty id also fails.
                    Pattern compile = Pattern.compile("[A-Za-z0-9_.:-]{1,128}");
                    compile.getClass();
                    if (compile.matcher(adId).matches()) {
                        safeId = adId;
                    } else {
                        safeId = null;
                    }
                    adId = safeId != null ? safeId : "ad";
                } else {
                    adId = "ad";
                }
            } else {
                adId = "ad";
            }
            Integer adPosition = null;
            if (adDataHolder != null) {
                adPosition = adDataHolder.state.adPodInfo().adPosition();
            }
            // A missing position becomes 1 and values below 1 are clamped, so position 0 is
            // recorded as 1.
            int position = adPosition != null ? adPosition.intValue() : 1;
            if (position < 1) {
                position = 1;
            }
            // Key such as "b7:2:x1" for adBreakId "b7", position 2 and id "x1"; it identifies one
            // ad within one break.
            String adKey = playbackController.adBreakId + ":" + position + ":" + adId;
            // The same ad was already started; don't report it twice
            if (ObjectUtils.areEqual(adState.currentAdKey, adKey)) {
                return;
            }
            // A new ad stores its key and clears fired and seenEvents, so the shouldFire checks
            // start fresh for it.
            adState.currentAdKey = adKey;
            adState.fired = false;
            adState.seenEvents.clear();
            playbackController.updateWatchTimers();
            if (adDataHolder != null) {
                adDataHolder.state.adPodInfo().totalAds();
            }
            if (adDataHolder != null) {
                adDataHolder.state.duration();
            }
            playbackController.trackEvent("adstart", "ad", null);
            // The impression sent on start passes through shouldFire, the same check a later
            // IMPRESSION event meets below.
            if (adState.shouldFire("adimpression")) {
                playbackController.trackEvent("adimpression", "ad", null);
            }
        }
        // Map the IMA event type to the tracked event name
        String trackedName = (String) ImmutableMap.mapOf(new HttpHeader("IMPRESSION", "adimpression"), new HttpHeader("FIRST_QUARTILE", "adfirstquartile"), new HttpHeader("MIDPOINT", "admidpoint"), new HttpHeader("THIRD_QUARTILE", "adthirdquartile"), new HttpHeader("COMPLETED", "adcomplete"), new HttpHeader("SKIPPED", "adskip"), new HttpHeader("PAUSED", "adpause"), new HttpHeader("RESUMED", "adresume"), new HttpHeader("CLICKED", "adclick")).get(name);
        // Types missing from the table, such as LOADED or STARTED, give null and add no further
        // tracking here.
        if (trackedName != null && adState.shouldFire(trackedName)) {
            playbackController.trackEvent(trackedName, "ad", null);
        }
        // inAdBreak is cleared after reporting, so a repeated CONTENT_RESUME_REQUESTED does not
        // send a second "adbreakend"; the posted task gets code 1.
        if (ObjectUtils.areEqual(name, "CONTENT_RESUME_REQUESTED") && playbackController.inAdBreak) {
            playbackController.trackEvent("adbreakend", "ad", null);
            playbackController.inAdBreak = false;
            playbackController.updateWatchTimers();
            playbackController.getHandler().post(new PlaybackControllerTask(playbackController, 1));
        }
    }
}
