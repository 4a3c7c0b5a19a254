// Stand-in for Media3 Util: media engine utilities.
package unnamed;

public final class MediaUtil {
    // Bundle key of a field: its number in radix 36.
    public static String fieldId(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
