// Stand-in for AndroidX TypefaceCompatApi26Impl: builds typefaces from the platform FontFamily
// class by reflection.
package unnamed;

import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TypefaceCompatBase extends ObjectUtils {
    public Class fontFamilyClass;
    public Method createFromFamiliesMethod;

    public TypefaceCompatBase() {
        // Reflects only FontFamily and createFromFamiliesWithDefault; AndroidX also reflects the
        // FontFamily constructor and its font-adding, freeze and abortCreation methods.
        try {
            fontFamilyClass = Class.forName("android.graphics.FontFamily");
            createFromFamiliesMethod = findCreateFromFamiliesMethod(fontFamilyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e("TypefaceCompatApi26Impl", "Unable to collect necessary methods for class " + e.getClass().getName(), e);
        }
    }

    public Typeface createTypefaceFromBuffer(Object family) {
        try {
            Object families = Array.newInstance(fontFamilyClass, 1);
            Array.set(families, 0, family);
            return (Typeface) createFromFamiliesMethod.invoke(null, families, -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    public Method findCreateFromFamiliesMethod(Class familyClass) throws NoSuchMethodException {
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(familyClass, 1).getClass(), Integer.TYPE, Integer.TYPE);
        method.setAccessible(true);
        return method;
    }
}
