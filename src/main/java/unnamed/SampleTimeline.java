// Timing of a track: units per second and duration in those units.
package unnamed;

public final class SampleTimeline {
    public long timescale;
    public long duration;
}
