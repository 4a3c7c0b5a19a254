// Bidirectional map (keys and values both unique) on parallel arrays, searched linearly.
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

/**
 * Stores pairs in two arrays kept in step by index, so keys[i] maps to values[i]; lookups scan the
 * first size slots, and removal shifts the tail left to keep the slots packed. The hash arguments
 * are accepted but not used.
 */
public class CompactHashMap extends AbstractMap {
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    public int size;
    public Set inverseKeySet;

    static int find(Object[] items, int size, Object o) {
        for (int i = 0; i < size; i++) if (Objects.equals(items[i], o)) return i;
        return -1;
    }

    public int findEntryByValue(int valueHash, Object value) {
        return find(values, size, value);
    }

    public int findValueEntry(int valueHash, Object value) {
        return find(values, size, value);
    }

    public void removeEntry(int index, int keyHash, int valueHash) {
        size--;
        // Shifts the entries after index left by one; e.g. with size 3, removing index 0 moves
        // slots 1 and 2 to 0 and 1.
        System.arraycopy(keys, index + 1, keys, index, size - index);
        System.arraycopy(values, index + 1, values, index, size - index);
        // Clears the freed slot so it holds no reference.
        keys[size] = values[size] = null;
    }

    public void removeEntryByValueHash(int index, int valueHash) {
        removeEntry(index, 0, valueHash);
    }

    // Inverse put: maps key to value; returns the key value had before. An existing key fails unless forced.
    public Object putInverse(Object value, Object key, boolean force) {
        int v = find(values, size, value);
        // The pair already exists, so nothing changes.
        if (v != -1 && Objects.equals(keys[v], key)) return key;
        int k = find(keys, size, key);
        if (k != -1 && !force) throw new IllegalArgumentException("key already present: " + key);
        Object old = v == -1 ? null : keys[v];
        if (v != -1) removeEntry(v, 0, 0);
        // Searched again because the removal above may have shifted the key's index.
        if (k != -1) removeEntry(find(keys, size, key), 0, 0);
        // Full arrays double: capacity 4, then 8, then 16.
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size++] = value;
        return old;
    }

    public Object putByValue(Object value, Object key) {
        return putInverse(value, key, false);
    }

    @Override
    public void clear() {
        // Nulls every slot, not just the used ones; the capacity stays.
        Arrays.fill(keys, null);
        Arrays.fill(values, null);
        size = 0;
    }

    @Override
    public Set entrySet() {
        return new MapEntrySetView(this, 3);
    }
}
