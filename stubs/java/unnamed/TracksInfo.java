// Stand-in for the media engine's current tracks (Media3 Tracks) as onTracksChanged delivers them.
package unnamed;

public final class TracksInfo extends TrackSet {
    public TracksInfo(TrackGroupList groups) {
        super(groups);
    }
}
