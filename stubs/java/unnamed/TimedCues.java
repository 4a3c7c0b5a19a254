// Stand-in for Media3 CuesWithTiming: cues with a start time and duration; unset times are -9223372036854775807.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TimedCues {
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;
    public final List cues;

    public TimedCues(long startTimeUs, long durationUs, ArrayList cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.endTimeUs = startTimeUs == -9223372036854775807L || durationUs == -9223372036854775807L
                ? -9223372036854775807L : startTimeUs + durationUs;
        this.cues = cues;
    }
}
