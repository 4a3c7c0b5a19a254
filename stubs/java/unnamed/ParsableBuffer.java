// Stand-in for Media3 ParsableByteArray: byte array read from a position up to a limit; values are big-endian.
package unnamed;

public class ParsableBuffer {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void setData(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    // Empties the buffer for limit bytes, growing the array when it is smaller.
    public void resetToSize(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        position = 0;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int peekUnsignedByte() {
        return data[position] & 0xFF;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return readUnsignedShort() << 8 | readUnsignedByte();
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
