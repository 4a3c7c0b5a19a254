// Stand-in for Gson ObjectConstructor: creates instances of one type for the JSON binding.
package unnamed;

public interface InstanceFactory {
    Object construct();
}
