// Stand-in for the media engine's track group (Media3 TrackGroup): tracks of one type.
package unnamed;

public final class TrackGroupSet {
    public final int type;
    public final int length;
    public final TrackFormat[] formats;

    // type: 1 audio, 2 video, 3 text
    public TrackGroupSet(int type, TrackFormat... formats) {
        this.type = type;
        this.formats = formats;
        this.length = formats.length;
    }
}
