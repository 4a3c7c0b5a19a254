/*
 * Decides whether an object may access a reflective member by calling a supplied Method on that
 * member, with the object as the argument.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public final class ReflectiveCanAccess extends AccessibilityChecker {
    public final Method canAccessMethod;

    public ReflectiveCanAccess(Method canAccessMethod) {
        this.canAccessMethod = canAccessMethod;
    }

    @Override
    public final boolean canAccess(Object accessor, AccessibleObject accessibleObject) {
        try {
            // Any exception is logged and treated as no access, including a null result, which
            // fails on unboxing.
            return ((Boolean) this.canAccessMethod.invoke(accessibleObject, accessor)).booleanValue();
        } catch (Exception e) {
            AnalyticsPayload.warn("Failed invoking canAccess", e);
            return false;
        }
    }
}
