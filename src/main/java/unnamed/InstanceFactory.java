/*
 * Creates instances of one type for the JSON binding (Gson ObjectConstructor).
 */
package unnamed;

public interface InstanceFactory {
    Object construct();
}
