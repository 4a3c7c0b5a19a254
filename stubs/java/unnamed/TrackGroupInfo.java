// Stand-in for the media engine's track group (Media3 Tracks.Group) under its other name.
package unnamed;

public final class TrackGroupInfo extends TrackGroupItem {
    public final TrackGroupSet group;

    public TrackGroupInfo(TrackGroupSet group, boolean[] supported, boolean[] selected) {
        super(group, supported, selected);
        this.group = group;
    }

    public TrackFormat getTrackFormat(int index) {
        return getFormat(index);
    }
}
