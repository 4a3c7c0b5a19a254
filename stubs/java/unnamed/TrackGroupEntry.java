// Stand-in for the media engine's per-track selection info (Media3 DefaultTrackSelector track info).
package unnamed;

public final class TrackGroupEntry {
    public final int rendererIndex;
    public final TrackGroupSet group;
    public final int trackIndex;
    public final TrackFormat format;
    public final MediaBuilder parameters;
    public final int support;

    public TrackGroupEntry(int rendererIndex, TrackGroupSet group, int trackIndex, MediaBuilder parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.format = group.formats[trackIndex];
        this.parameters = parameters;
        this.support = support;
    }
}
