/*
 * Creates instances without a constructor through sun.misc.Unsafe.allocateInstance.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Builds objects without running any constructor by calling the reflected allocateInstance method
 * on the held unsafe object.
 */
public final class UnsafeInstantiator extends UnsafeAllocator {
    public final Method allocateInstance;
    public final Object unsafe;

    public UnsafeInstantiator(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    public Object allocateInstance(Class c) throws IllegalAccessException, InvocationTargetException {
        // A non-null description means the type cannot be allocated. In that case an
        // AssertionError is thrown before any reflective call is made.
        String problem = Reflection.describeNonInstantiable(c);
        if (problem != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + problem);
        }
        // Reflection failures reach the caller as the declared checked exceptions.
        return allocateInstance.invoke(unsafe, c);
    }
}
