/*
 * Chooses once, at class load, a shared strategy for creating instances of a class. It tries
 * sun.misc.Unsafe, then two serialization hooks, then a fallback, and the first strategy whose
 * reflective lookup succeeds becomes INSTANCE.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class UnsafeAllocator {
    public static final UnsafeAllocator INSTANCE;

    public abstract Object allocateInstance(Class c) throws IllegalAccessException, InvocationTargetException;

    // picks the first instantiation strategy the runtime supports
    static {
        UnsafeAllocator allocator;
        try {
            // Unsafe.allocateInstance creates an object without running any constructor, and any
            // failure in this lookup moves on to the next strategy.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeInstantiator(allocateInstance, unsafe);
        } catch (Exception e) {
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                // The constructor id of Object.class is found once here and passed to
                // ReflectiveAllocator together with the newInstance method.
                int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                allocator = new ReflectiveAllocator(newInstance, constructorId);
            } catch (Exception e1) {
                try {
                    // This newInstance of ObjectInputStream takes the target class and a
                    // constructor class.
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    allocator = new ObjectInputInstantiator(newInstance);
                } catch (Exception e2) {
                    // Reached only when all three reflective lookups throw.
                    allocator = new FallbackInstantiator();
                }
            }
        }

        INSTANCE = allocator;
    }

}
