// A live view of a CompactHashMap: kind 2 its values, 3 its entries, others its inverse entries.
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Reads map.keys and map.values at the same index for the first map.size slots. Its iterator has
 * no remove, and the size is read live, so the view follows later changes to the map.
 */
public class MapEntrySetView extends AbstractSet implements Set {
    public final CompactHashMap map;
    public final int kind;

    public MapEntrySetView(CompactHashMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            int index;

            @Override
            public boolean hasNext() {
                return index < map.size;
            }

            @Override
            public Object next() {
                Object key = map.keys[index];
                Object value = map.values[index++];
                if (kind == 2) return value;
                // Each entry is a fresh immutable pair, so setValue on it throws. Kind 3 pairs key
                // to value, and every kind other than 2 and 3 pairs value to key.
                return kind == 3 ? new AbstractMap.SimpleImmutableEntry(key, value) : new AbstractMap.SimpleImmutableEntry(value, key);
            }
        };
    }

    @Override
    public int size() {
        return map.size;
    }
}
