// Stand-in for the media engine's track group with support and selection (Media3 Tracks.Group).
package unnamed;

public class TrackGroupItem {
    public final TrackGroupSet mediaGroup;
    public final int length;
    public final boolean[] supported;
    public final boolean[] selected;

    public TrackGroupItem(TrackGroupSet group, boolean[] supported, boolean[] selected) {
        // Unlike Media3, array lengths go unchecked and arrays uncopied.
        this.mediaGroup = group;
        this.length = group.length;
        this.supported = supported;
        this.selected = selected;
    }

    public TrackFormat getFormat(int index) {
        return mediaGroup.formats[index];
    }

    public boolean isTrackSelected(int index) {
        return selected[index];
    }

    public boolean isTrackSupported(int index) {
        return supported[index];
    }
}
