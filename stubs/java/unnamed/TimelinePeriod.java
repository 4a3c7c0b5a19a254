// Stand-in for the media engine's timeline period (Media3 Timeline.Period).
package unnamed;

import java.util.Objects;

public final class TimelinePeriod {
    public Object uid;
    public int windowIndex;
    public long durationUs = -9223372036854775807L;
    public long positionInWindowUs;
    public long windowOffsetUs;

    @Override
    public boolean equals(Object o) {
        return o instanceof TimelinePeriod p && Objects.equals(uid, p.uid) && windowIndex == p.windowIndex
                && durationUs == p.durationUs && positionInWindowUs == p.positionInWindowUs
                && windowOffsetUs == p.windowOffsetUs;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, windowIndex, durationUs, positionInWindowUs, windowOffsetUs);
    }
}
