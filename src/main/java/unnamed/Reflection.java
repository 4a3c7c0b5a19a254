/*
 * Tells why a class cannot be instantiated, or null when it can (interfaces and abstract classes
 * cannot).
 */
package unnamed;

import java.lang.reflect.Modifier;

public final class Reflection {
    public static String describeNonInstantiable(Class c) {
        int modifiers = c.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an instance creator or a type adapter for this type. Interface name: " + c.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an instance creator or a type adapter for this type. Class name: " + c.getName();
        }
        return null;
    }
}
