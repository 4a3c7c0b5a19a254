// Base of registries that map a key to a RegistryEntry.
package unnamed;

public abstract class AbstractRegistry {
    public abstract RegistryEntry lookup(Object key);
}
