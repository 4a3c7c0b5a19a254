/*
 * Registry whose entries live in a HashMap; lookup returns the entry for a key, or null if none is
 * stored.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedRegistry extends AbstractRegistry {

    public final HashMap map;

    public KeyedRegistry() {
        super();
        this.map = new HashMap();
    }

    @Override
    public final RegistryEntry lookup(Object key) {
        RegistryEntry entry = (RegistryEntry) this.map.get(key);
        return entry;
    }

}
