/*
 * Type of ReflectionUtils.ACCESSOR (Gson ReflectionAccessor).
 */
package unnamed;

public final class ReflectionAccessor {
}
