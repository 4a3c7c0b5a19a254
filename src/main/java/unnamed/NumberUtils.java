// Number conversions.
package unnamed;

public class NumberUtils {
    public static Integer parseIntOrNull(String s) {
        return StringBase.toIntOrNull(s);
    }

    public static byte toByte(int value) {
        // Keeps only the low eight bits, so 200 becomes -56 and 256 becomes 0.
        return (byte) value;
    }
}
