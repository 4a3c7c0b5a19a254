// Stand-in for the media engine's current tracks (Media3 Tracks).
package unnamed;

public class TrackSet {
    public final TrackGroupList groups;

    public TrackSet(TrackGroupList groups) {
        this.groups = groups;
    }

    public boolean isTypeSelected(int type) {
        for (Object o : groups) {
            TrackGroupItem g = (TrackGroupItem) o;
            if (g.mediaGroup.type == type) {
                for (boolean s : g.selected) {
                    if (s) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
