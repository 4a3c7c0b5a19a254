// Media engine utilities (Media3 Util).
package unnamed;

public final class MediaUtil {
    // Bundle key of a field: its number in radix 36.
    public static String fieldId(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
