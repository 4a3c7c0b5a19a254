// Immutable bytes; copyFrom copies a range.
package unnamed;

import java.util.Arrays;

public class ByteChunk {
    public static LiteralByteChunk copyFrom(byte[] bytes, int offset, int length) {
        return new LiteralByteChunk(Arrays.copyOfRange(bytes, offset, offset + length));
    }
}
