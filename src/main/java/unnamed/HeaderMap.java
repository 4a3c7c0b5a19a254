// Read-only request headers in insertion order.
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * Only entrySet is overridden, so get, containsKey and size come from AbstractMap and scan the
 * entry array linearly; put throws as AbstractMap does.
 */
public class HeaderMap extends AbstractMap implements Map {
    public final Object[] entries;

    public HeaderMap(Map source) {
        // Each entry is snapshotted as a SimpleImmutableEntry in the source's iteration order.
        // Later changes to source do not show here, and setValue on an entry throws.
        entries = source.entrySet().stream().map(e -> new SimpleImmutableEntry((Map.Entry) e)).toArray();
    }

    @Override
    public Set entrySet() {
        return new HeaderEntrySet(entries);
    }
}
