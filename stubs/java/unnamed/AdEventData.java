// Stand-in for the IMA SDK's AdEvent: its type and the ad it is about (null for content pause/resume).
package unnamed;

public final class AdEventData {
    // The event types the stand-in ads loader sends.
    public enum Type {
        LOADED, CONTENT_PAUSE_REQUESTED, STARTED, CLICKED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED,
        SKIPPED, CONTENT_RESUME_REQUESTED
    }

    public final Type type;
    public final AdDataHolder adHolder;

    public AdEventData(Type type, AdDataHolder adHolder) {
        this.type = type;
        this.adHolder = adHolder;
    }
}
