/*
 * Declares the reading operations of a protobuf-style wire decoder and gives static zigzag
 * decoding for signed varints.
 */
package unnamed;

public abstract class ProtoReader {
    public static int decodeZigZag32(int sint32) {
        // The unsigned shift and sign mask undo zigzag encoding: 4 gives 2 ^ 0 = 2, and 3 gives 1
        // ^ -1 = -2, over the full int range. The 64-bit form below works the same way.
        return (sint32 >>> 1) ^ (-( sint32 & 1));
    }

    public static long decodeZigZag64(long sint64) {
        return (sint64 >>> 1) ^ (-(sint64 & 1));
    }

    /**
     * Shared state that subclasses fill in; lastTag holds a tag read from the stream.
     */
    public ByteSource currentBuffer;
    public int lastTag;

    /**
     * pushLimit returns an int, and popLimit takes the previous limit, so pairs of calls nest.
     */
    public abstract int pushLimit(int byteLimit);

    public abstract void popLimit(int oldLimit);

    public abstract boolean isAtEnd();

    public abstract int readTag();

    public abstract int getLastTag();

    public abstract void clearLastTag();

    public abstract double readDouble();

    public abstract float readFloat();

    public abstract long readFixed64();

    public abstract long readRawVarint64();

    public abstract int readRawVarint32();

    public abstract long readUInt64();

    public abstract int readInt32();

    public abstract int readUInt32();

    public abstract int readEnum();

    public abstract int readSFixed32();

    public abstract long readSFixed64();

    public abstract boolean readBool();

    public abstract String readString();

    /**
     * Declared to return bytes as a String, not as a byte array.
     */
    public abstract String readBytes();

    public abstract long readInt64();

    /**
     * Private, so the int constructor is the only one a subclass outside this class can call.
     */
    private ProtoReader() {
        super();
    }

    public abstract NestedMessage readMessage();

    public abstract int readMessageLength();

    public ProtoReader(int unused) {}

}
