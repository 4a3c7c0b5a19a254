/*
 * Access checker before Java 9, where nothing can be asked: every member counts as accessible.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class DefaultCanAccess extends AccessibilityChecker {
    @Override
    public boolean canAccess(Object obj, AccessibleObject accessibleObject) {
        return true;
    }
}
