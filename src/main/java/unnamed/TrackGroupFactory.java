// Builds the per-track entries of one renderer's track groups.
package unnamed;

public interface TrackGroupFactory {
    ImmutableTrackList buildTrackGroups(int rendererIndex, TrackGroupSet groups, int[] support);
}
