// Stand-in for AndroidX TypefaceCompatApi24Impl: usable only when FontFamily.addFontWeightStyle
// can be reached by reflection.
package unnamed;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

public final class TypefaceImplApi24 extends ObjectUtils {
    public static final Method reflectedMethod;

    static {
        Method method;
        try {
            method = Class.forName("android.graphics.FontFamily").getMethod("addFontWeightStyle", ByteBuffer.class, Integer.TYPE, List.class, Integer.TYPE, Boolean.TYPE);
        } catch (ReflectiveOperationException e) {
            method = null;
        }
        reflectedMethod = method;
    }
}
