/*
 * Maps a seek time to one or two seek points across several tracks' sample tables, while reporting
 * the stream as unseekable and live with a fixed duration. When a target track is set, its sync
 * samples choose the seek times. The first time is the sync sample at or before the request, or
 * else the first one after it. A second time is the next sync sample after the request. Each other
 * track is then looked up at those times, and its matching sync sample can lower the byte offset
 * of each point.
 */
package unnamed;

public final class SegmentSeekMap implements SeekMap {

    public final long durationUs;
    public final int targetIndex;
    public final TrackEntry[] segments;

    /**
     * targetIndex is the track whose sync samples choose the seek times, or -1 when no track does;
     * with -1 the first time is the requested time itself.
     */
    public SegmentSeekMap(long durationUs, TrackEntry[] segments, int targetIndex) {
        this.durationUs = durationUs;
        this.segments = segments;
        this.targetIndex = targetIndex;
    }

    @Override
    public final boolean isSeekable() {
        return false;
    }

    @Override
    public final boolean isLive() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // With no tracks, both seek points are the stream start.
        if (segments.length == 0) {
            return new SeekPoints(SeekPoint.START, SeekPoint.START);
        }

        long earliestTimeUs = timeUs;
        long earliestOffset = Long.MAX_VALUE;
        // latestTimeUs keeps this value when no second point is found, and later checks compare
        // against it.
        long latestTimeUs = -9223372036854775807L;
        long latestOffset = -1;

        if (targetIndex != -1) {
            SampleTable targetTable = segments[this.targetIndex].sampleTable;

            // Prefer the sync sample at or before timeUs, and fall back to the first one after it,
            // as for a request earlier than the first sync sample.
            int targetTimeIndex = targetTable.indexOfEarlierOrEqualSync(timeUs);
            if (targetTimeIndex == -1) {
                targetTimeIndex = targetTable.indexOfLaterOrEqualSync(timeUs);
            }

            long[] targetOffsets = targetTable.offsets;
            long[] targetTimesUs = targetTable.timestampsUs;

            // The target track has no sync sample at all, so both points fall back to the start.
            if (targetTimeIndex == -1) {
                return new SeekPoints(SeekPoint.START, SeekPoint.START);
            }

            earliestTimeUs = targetTimesUs[targetTimeIndex];
            earliestOffset = targetOffsets[targetTimeIndex];

            // A second point is added only when the chosen sync sample lies strictly before the
            // request and is not the last sample; e.g. sync samples at 0 and 2000000 µs with a
            // request at 1000000 give points at 0 and 2000000.
            if (earliestTimeUs < timeUs && targetTimeIndex < targetTable.sampleCount - 1) {
                int nextIndex = targetTable.indexOfLaterOrEqualSync(timeUs);
                if (nextIndex != -1 && nextIndex != targetTimeIndex) {
                    latestTimeUs = targetTimesUs[nextIndex];
                    latestOffset = targetOffsets[nextIndex];
                }
            }
        }

        for (int i = 0; i < segments.length; ++i) {
            if (i == targetIndex) {
                continue;
            }

            SampleTable timeTable = segments[i].sampleTable;
            long[] offsets = timeTable.offsets;
            // Each other track is looked up at the chosen first time, and the smaller offset wins,
            // so the first point starts no later than that track's matching sync sample.
            long seekRequestUs = earliestTimeUs;
            int searchAheadIndex = timeTable.indexOfEarlierOrEqualSync(seekRequestUs);
            if (searchAheadIndex == -1) {
                searchAheadIndex = timeTable.indexOfLaterOrEqualSync(seekRequestUs);
            }

            if (searchAheadIndex != -1) {
                long requestedAheadOffset = offsets[searchAheadIndex];
                earliestOffset = Math.min(requestedAheadOffset, earliestOffset);
            }

            // The second time is mapped only when the target track supplied one.
            seekRequestUs = latestTimeUs;
            if (seekRequestUs == -9223372036854775807L) {
                continue;
            }

            searchAheadIndex = timeTable.indexOfEarlierOrEqualSync(seekRequestUs);
            if (searchAheadIndex == -1) {
                searchAheadIndex = timeTable.indexOfLaterOrEqualSync(seekRequestUs);
            }

            if (searchAheadIndex != -1) {
                long requestedAheadOffset = offsets[searchAheadIndex];
                latestOffset = Math.min(requestedAheadOffset, latestOffset);
            }
        }

        SeekPoint first = new SeekPoint(earliestTimeUs, earliestOffset);
        // Without a second time, both returned points are the same.
        if (latestTimeUs == -9223372036854775807L) {
            return new SeekPoints(first, first);
        }

        SeekPoint second = new SeekPoint(latestTimeUs, latestOffset);
        return new SeekPoints(first, second);
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
