// Stand-in for an immutable-list builder (Guava ImmutableList.Builder).
package unnamed;

import java.util.ArrayList;

public final class TrackGroupBuilder {
    final ArrayList<Object> items = new ArrayList<>();

    public void add(Object item) {
        items.add(item);
    }

    public ImmutableTrackList build() {
        return new ImmutableTrackList(items.toArray());
    }
}
