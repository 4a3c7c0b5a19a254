/*
 * Chooses one access checker during class initialization. On Java 9 or later, where
 * AccessibleObject.canAccess can be looked up, it is a reflective checker bound to that method;
 * otherwise, or when the lookup fails, it is the default checker.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public abstract class AccessibilityChecker {
    public static final AccessibilityChecker impl;

    static {
        AccessibilityChecker checker = null;
        // AccessibleObject.canAccess is only available from Java 9 on.
        if (JavaVersion.major >= 9) {
            try {
                Method declaredMethod = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
                checker = new ReflectiveCanAccess(declaredMethod);
            } catch (NoSuchMethodException e) {
                // Fall back to the default checker below.
            }
        }
        impl = checker == null ? new DefaultCanAccess() : checker;
    }

    public abstract boolean canAccess(Object obj, AccessibleObject accessibleObject);
}
