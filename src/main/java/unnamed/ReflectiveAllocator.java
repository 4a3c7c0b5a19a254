/*
 * Creates instances by calling a static factory Method with the requested class and a stored int
 * mode. Before calling it, allocateInstance first asks Reflection for a reason the class cannot be
 * instantiated.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends UnsafeAllocator
{
    public final Method factoryMethod;
    public final int mode;

    public ReflectiveAllocator(final Method factoryMethod, final int mode) {
        this.factoryMethod = factoryMethod;
        this.mode = mode;
    }

    @Override
    public final Object allocateInstance(final Class clazz) throws IllegalAccessException, InvocationTargetException {
        final String problem = Reflection.describeNonInstantiable(clazz);
        // A null description means the class passed the check. Any other value ends in an
        // AssertionError that includes it. Exceptions from invoke propagate to the caller.
        if (problem == null) {
            return this.factoryMethod.invoke(null, new Object[] { clazz, this.mode });
        }
        throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + problem);
    }
}
