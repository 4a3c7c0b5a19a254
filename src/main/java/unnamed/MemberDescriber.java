/*
 * Describes a method for error messages: "method 'com.example.Item#getName()'", capitalized on
 * request.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MemberDescriber {
    public static String describe(Method method, boolean uppercase) {
        return (uppercase ? "Method '" : "method '") + method.getDeclaringClass().getName() + "#" + method.getName()
                + ReflectionUtils.params(method.getParameterTypes()) + "'";
    }
}
