/*
 * Builds a Typeface by reflection through Typeface.createFromFamiliesWithDefault. It looks the
 * method up for an array of a given font family class and calls it with one family and a
 * "sans-serif" fallback. Reflection errors are reported and turned into a null result.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCompatApi21 extends TypefaceCompatBase
{
    @Override
    public final Typeface createTypefaceFromBuffer(final Object family) {
        final Integer value = -1;
        try {
            // a one-element array holding the given font family
            final Object families = Array.newInstance(this.fontFamilyClass, 1);
            Array.set(families, 0, family);
            // The array's component type is fontFamilyClass. It must match the class that the
            // stored method was looked up with, or invoke fails and this returns null. Both int
            // arguments are -1.
            return (Typeface)this.createFromFamiliesMethod.invoke(null, families, "sans-serif", value, value);
        }
        catch (final IllegalAccessException | InvocationTargetException ex) {
            ErrorHandler.report(ex);
            return null;
        }
    }

    @Override
    public final Method findCreateFromFamiliesMethod(final Class clazz) throws NoSuchMethodException {
        // getDeclaredMethod needs the exact array type, so a one-element array is made only to get
        // its Class.
        final Object instance = Array.newInstance(clazz, 1);
        final Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", instance.getClass(), String.class, Integer.TYPE, Integer.TYPE);
        // setAccessible lets the method be invoked even when it is not public.
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
