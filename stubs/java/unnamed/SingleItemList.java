// Stand-in for a one-element immutable list (Guava SingletonImmutableList).
package unnamed;

public final class SingleItemList extends ImmutableTrackList {
    public SingleItemList(Object item) {
        super(new Object[] {item});
    }
}
