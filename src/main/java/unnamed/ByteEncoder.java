// Joins bytes with a per-byte formatter (hex for ByteFormatter).
package unnamed;

public class ByteEncoder {
    public static String encode(byte[] bytes, ByteFormatter format) {
        return ArrayUtils.joinToString(bytes, format);
    }
}
