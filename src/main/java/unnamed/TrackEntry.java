// One MP4 track with its sample table.
package unnamed;

public final class TrackEntry {
    public SampleTable sampleTable;
}
