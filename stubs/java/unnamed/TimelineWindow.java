// Stand-in for the media engine's timeline window (Media3 Timeline.Window).
package unnamed;

import java.util.Objects;

public final class TimelineWindow {
    public Object uid;
    public long defaultPositionUs;
    public long durationUs = -9223372036854775807L;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public boolean isSeekable;
    public boolean isLive;

    @Override
    public boolean equals(Object o) {
        return o instanceof TimelineWindow w && Objects.equals(uid, w.uid) && defaultPositionUs == w.defaultPositionUs
                && durationUs == w.durationUs && firstPeriodIndex == w.firstPeriodIndex
                && lastPeriodIndex == w.lastPeriodIndex && isSeekable == w.isSeekable && isLive == w.isLive;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, isSeekable, isLive);
    }
}
