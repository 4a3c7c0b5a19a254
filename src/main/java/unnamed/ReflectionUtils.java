/*
 * Reflection helpers of the JSON binding: the shared accessor and constructor descriptions such as
 * "com.example.Item(java.lang.String, int)".
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ReflectionUtils {
    public static final ReflectionAccessor ACCESSOR = new ReflectionAccessor();

    public static String describe(Constructor constructor) {
        return constructor.getDeclaringClass().getName() + params(constructor.getParameterTypes());
    }

    public static String params(Class[] types) {
        StringBuilder text = new StringBuilder("(");
        for (int i = 0; i < types.length; i++) {
            text.append(i == 0 ? "" : ", ").append(types[i].getName());
        }
        return text.append(')').toString();
    }
}
