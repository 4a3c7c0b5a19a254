// Stand-in for Gson ReflectionAccessor: type of ReflectionUtils.ACCESSOR.
package unnamed;

public final class ReflectionAccessor {
}
