// Stand-in for an immutable list (Guava ImmutableList) as the media engine uses it.
package unnamed;

public class TrackGroupList extends ArraySeq {
    TrackGroupList(Object[] items) {
        super(items);
    }

    public static SingleItemList of(Object item) {
        return new SingleItemList(item);
    }

    public static TrackGroupBuilder builder() {
        return new TrackGroupBuilder();
    }
}
