// Null-safe equality and small numeric helpers; as an instance, the base typeface implementation.
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Objects;

public class ObjectUtils {
    public static final EmptyDrmCallback EMPTY_DRM_CALLBACK = new EmptyDrmCallback();

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static long coerceAtMost(long value, long max) {
        return Math.min(value, max);
    }

    public static IntRange until(int start, int end) {
        return new IntRange(start, end - 1);
    }

    public static void throwUninitialized(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static boolean isFinite(double x) {
        return Math.abs(x) <= Double.MAX_VALUE;
    }

    // The significand of a finite double, with the implicit leading bit for normal values.
    public static long toBits(double x) {
        long bits = Double.doubleToRawLongBits(x) & 0xFFFFFFFFFFFFFL;
        return Math.getExponent(x) == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | 0x10000000000000L;
    }

    // The family entry exposes no font files here, so no typeface can be built from it.
    public Typeface createFromFamily(Context context, FontFilesEntry entry, Resources resources, int style) {
        return null;
    }
}
