// Immutable bytes held in an array.
package unnamed;

public class LiteralByteChunk extends ByteChunk {
    public final byte[] bytes;

    public LiteralByteChunk(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
