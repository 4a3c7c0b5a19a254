// Stand-in for androidx.collection.LruCache: keeps the most recently used entries.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SimpleLruCache extends LinkedHashMap {
    public final int maxSize;

    public SimpleLruCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
    }
}
