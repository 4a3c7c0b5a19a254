// A value stored in a KeyedRegistry.
package unnamed;

public class RegistryEntry {
}
