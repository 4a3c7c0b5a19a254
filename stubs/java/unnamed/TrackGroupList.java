// Stand-in for an immutable list (Guava ImmutableList) as the media engine uses it.
package unnamed;

import java.util.AbstractList;

public class TrackGroupList extends AbstractList<Object> {
    final Object[] items;

    TrackGroupList(Object[] items) {
        this.items = items;
    }

    public static SingleItemList of(Object item) {
        return new SingleItemList(item);
    }

    public static TrackGroupBuilder builder() {
        return new TrackGroupBuilder();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
