/*
 * Presents a CompactHashMap with keys and values swapped. Lookups by key search the backing map's
 * values and return the matching backing key, and values() is the backing key set. Every method
 * casts backingMap to CompactHashMap and switches on kind, which picks the hashing helper and the
 * backing lookup, insert and remove routines. Kind 0 uses Preconditions.hashOf and the ByValue
 * routines; other kinds use ReferenceCounted.hashOf with findValueEntry, putByValue and
 * removeEntry. Writes go straight to the backing map, so the view and the map always reflect each
 * other.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class MapViewAdapter extends AbstractMap implements Map, Serializable {
    /**
     * Never copied; every read and write acts on this map directly.
     */
    public final AbstractMap backingMap;
    /**
     * Transient, so it is null after deserialization and rebuilt on the next entrySet call; its
     * concrete type follows kind.
     */
    public transient AbstractSet entrySetCache;
    /**
     * Fixed at construction; 0 selects one set of backing routines and every other value selects
     * the second set.
     */
    public final int kind;

    public MapViewAdapter(AbstractMap backingMap, int kind) {
        super();
        this.kind = kind;
        this.backingMap = backingMap;
    }

    @Override
    public final void clear() {
        int kind = this.kind;
        AbstractMap abstractMap = this.backingMap;
        switch (kind) {
            case 0:
                ((CompactHashMap) abstractMap).clear();
                return;
            default:
                ((CompactHashMap) abstractMap).clear();
                return;
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        // Keys of this view are values of the backing map, hence the containsValue call.
        switch (kind) {
            case 0:
                return ((CompactHashMap) backingMap).containsValue(key);
            default:
                return ((CompactHashMap) backingMap).containsValue(key);
        }
    }

    @Override
    public final boolean containsValue(Object value) {
        // Likewise, a value here is a backing key.
        switch (kind) {
            case 0:
                return ((CompactHashMap) backingMap).containsKey(value);
            default:
                return ((CompactHashMap) backingMap).containsKey(value);
        }
    }

    @Override
    public final Set entrySet() {
        int kind = this.kind;
        AbstractMap abstractMap = this.backingMap;
        switch (kind) {
            case 0: {
                MapEntrySetView entriesView = (MapEntrySetView) this.entrySetCache;
                if (entriesView == null) {
                    // Created once per adapter and reused, so repeated entrySet calls return the
                    // same view.
                    entriesView = new MapEntrySetView((CompactHashMap) abstractMap, 0);
                    this.entrySetCache = entriesView;
                }
                return entriesView;
            }
            default: {
                MapEntrySetViewB entriesView = (MapEntrySetViewB) this.entrySetCache;
                if (entriesView == null) {
                    CompactHashMap backingMap = (CompactHashMap) abstractMap;
                    entriesView = new MapEntrySetViewB( backingMap, 1);
                    this.entrySetCache = entriesView;

                }
                return entriesView;
            }
        }
    }

    @Override
    public final Object get(Object key) {
        int kind = this.kind;
        Object obj = null;
        AbstractMap abstractMap = this.backingMap;
        switch (kind) {
            case 0: {
                CompactHashMap compactHashMap = (CompactHashMap) abstractMap;
                compactHashMap.getClass();
                // The requested key is hashed as a backing value, because the backing value index
                // is what gets searched; an index of -1 means no entry and yields null.
                int hash = Preconditions.hashOf(key);
                int index = compactHashMap.findEntryByValue(hash, key);
                if (index != -1) {
                    // keys[index] is the backing key at the matched slot, which is this view's
                    // value.
                    obj = compactHashMap.keys[index];
                }
                return obj;
            }
            default: {
                CompactHashMap compactHashMap = (CompactHashMap) abstractMap;
                compactHashMap.getClass();
                int hash = ReferenceCounted.hashOf(key);
                int index = compactHashMap.findValueEntry(hash, key);
                if (index != -1) {
                    obj = compactHashMap.keys[index];
                }
                return obj;
            }
        }
    }

    @Override
    public final Set keySet() {
        int kind = this.kind;
        AbstractMap abstractMap = this.backingMap;
        switch (kind) {
            case 0: {
                CompactHashMap compactHashMap = (CompactHashMap) abstractMap;
                // Cached on the backing map rather than here, so all adapters over one map share
                // the same key view.
                MapKeySetView mapKeySetView = (MapKeySetView) compactHashMap.inverseKeySet;
                if (mapKeySetView == null) {
                    mapKeySetView = new MapKeySetView(compactHashMap, 2);
                    compactHashMap.inverseKeySet = mapKeySetView;
                }
                return mapKeySetView;
            }
            default: {
                CompactHashMap compactHashMap2 = (CompactHashMap) abstractMap;
                MapKeySetViewB mapKeySetView2 = (MapKeySetViewB) compactHashMap2.inverseKeySet;
                if (mapKeySetView2 == null) {
                    mapKeySetView2 = new MapKeySetViewB(compactHashMap2, 2);
                    compactHashMap2.inverseKeySet = mapKeySetView2;
                }
                return mapKeySetView2;
            }
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        int kind = this.kind;
        AbstractMap abstractMap = this.backingMap;
        switch (kind) {
            case 0:
                return ((CompactHashMap) abstractMap).putInverse(key, value, false);
            default:
                return ((CompactHashMap) abstractMap).putByValue(key, value);
        }
    }

    @Override
    public final Object remove(Object key) {
        int kind = this.kind;
        Object obj = null;
        AbstractMap abstractMap = this.backingMap;
        switch (kind) {
            case 0: {
                CompactHashMap compactHashMap = (CompactHashMap) abstractMap;
                compactHashMap.getClass();
                int hash = Preconditions.hashOf(key);
                // The lookup mirrors get; the backing key is read before removal so it can be
                // returned.
                int index = compactHashMap.findEntryByValue(hash, key);
                if (index != -1) {
                    obj = compactHashMap.keys[index];
                    compactHashMap.removeEntryByValueHash(index, hash);
                }
                return obj;
            }
            default: {
                CompactHashMap compactHashMap = (CompactHashMap) abstractMap;
                compactHashMap.getClass();
                int hash = ReferenceCounted.hashOf(key);
                int index = compactHashMap.findValueEntry(hash, key);
                if (index != -1) {
                    obj = compactHashMap.keys[index];
                    // removeEntry needs both hashes: the key hash is recomputed from the backing
                    // key, and the value hash is the one already used for the lookup.
                    compactHashMap.removeEntry(index, ReferenceCounted.hashOf(obj), hash);
                }
                return obj;
            }
        }
    }

    @Override
    public final int size() {
        int kind = this.kind;
        AbstractMap abstractMap = this.backingMap;
        switch (kind) {
            case 0:
                // Reads the backing size field directly, so the count is the number of pairs in
                // the backing map.
                return ((CompactHashMap) abstractMap).size;
            default:
                return ((CompactHashMap) abstractMap).size;
        }
    }

    @Override
    public final Collection values() {
        int kind = this.kind;
        AbstractMap abstractMap = this.backingMap;
        switch (kind) {
            case 0:
                // The view's values are the backing keys, so the backing key set serves directly.
                return ((CompactHashMap) abstractMap).keySet();
            default:
                return ((CompactHashMap) abstractMap).keySet();
        }
    }
}
