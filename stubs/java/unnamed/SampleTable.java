// Stand-in for Media3 TrackSampleTable: samples of one MP4 track: offsets, times (ascending) and sync flags.
package unnamed;

public final class SampleTable {
    public final int sampleCount;
    public final long[] offsets;
    public final long[] timestampsUs;
    public final boolean[] sync;

    public SampleTable(long[] offsets, long[] timestampsUs, boolean[] sync) {
        this.sampleCount = offsets.length;
        this.offsets = offsets;
        this.timestampsUs = timestampsUs;
        this.sync = sync;
    }

    // Last sync sample at or before timeUs, or -1.
    public int indexOfEarlierOrEqualSync(long timeUs) {
        int i = sampleCount - 1;
        while (i >= 0 && timestampsUs[i] > timeUs) {
            i--;
        }
        while (i >= 0 && !sync[i]) {
            i--;
        }
        return i;
    }

    // First sync sample at or after timeUs, or -1.
    public int indexOfLaterOrEqualSync(long timeUs) {
        for (int i = 0; i < sampleCount; i++) {
            if (timestampsUs[i] >= timeUs && sync[i]) {
                return i;
            }
        }
        return -1;
    }
}
