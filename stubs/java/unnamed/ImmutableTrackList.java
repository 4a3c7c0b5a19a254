// Stand-in for an immutable list (Guava ImmutableList) as the media engine builds it.
package unnamed;

public class ImmutableTrackList extends TrackGroupList {
    public static final ImmutableTrackList EMPTY = new ImmutableTrackList(new Object[0]);

    public ImmutableTrackList(Object[] items) {
        super(items);
    }
}
