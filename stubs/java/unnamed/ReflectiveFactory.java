// Stand-in for Gson ReflectiveTypeAdapterFactory: reflective binding of objects: the access check made before a field
// or accessor is read.
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public final class ReflectiveFactory {
    public static void checkAccessible(Object obj, AccessibleObject member) {
        // Static members are checked without an instance.
        Object target = Modifier.isStatic(((Member) member).getModifiers()) ? null : obj;
        if (!AccessibilityChecker.impl.canAccess(target, member)) {
            throw new JsonAccessException(member + " is not accessible and may not be made accessible", null);
        }
    }
}
