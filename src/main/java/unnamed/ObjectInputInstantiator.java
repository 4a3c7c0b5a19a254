/*
 * Creates instances without their own constructor through ObjectInputStream.newInstance(Class,
 * Class), running only Object's constructor.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectInputInstantiator extends UnsafeAllocator {
    public final Method newInstance;

    public ObjectInputInstantiator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public Object allocateInstance(Class c) throws IllegalAccessException, InvocationTargetException {
        // A non-null description means the type cannot be instantiated, and that fails with
        // AssertionError before anything is allocated.
        String problem = Reflection.describeNonInstantiable(c);
        if (problem != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + problem);
        }
        // The static method is called with a null receiver. Passing Object.class means only
        // Object's constructor runs, so fields keep their defaults of zero, false or null.
        // Failures inside the call arrive wrapped in InvocationTargetException.
        return newInstance.invoke(null, c, Object.class);
    }
}
