package unnamed;

import java.nio.ByteBuffer;

public final class OggPageReader implements SizeSource, SampleReaderSource {
    public static final long[] VARINT_MASKS;
    public static final byte[] OGG_ID_HEADER;
    public static final byte[] OGG_COMMENT_HEADER;
    public int headerSize;
    public int payloadSize;
    public Object buffer;

    public static void writeOggHeader(ByteBuffer buffer, long granulePosition, int serial, int pageSequence, boolean isLastPage) {
        buffer.put((byte) 79);
        buffer.put((byte) 103);
        buffer.put((byte) 103);
        buffer.put((byte) 83);
        buffer.put((byte) '\u0000');
        buffer.put(isLastPage ? (byte) 0x04 : (byte) 0x00);
        buffer.putLong(granulePosition);
        buffer.putInt(0);
        buffer.putInt(serial);
        buffer.putInt(0);
        buffer.put(NumberUtils.toByte(pageSequence));
    }

    @Override
    public final int getHeaderSize() {
        return this.headerSize;
    }

    @Override
    public final int getPayloadSize() {
        return this.payloadSize;
    }

    @Override
    public final int getBodySize() {
        if (this.headerSize == -1) {
            return ((LengthProvider) this.buffer).getLength();
        } else {
            return this.headerSize;
        }
    }

    @Override
    public final SampleReader createSampleReader() {
        Owner sampleReader = (Owner) this.buffer;
        return new SizedSampleReader(this.headerSize, this.payloadSize, sampleReader);
    }

    // Big-endian value of the first length bytes, optionally without the length marker bit.
    public static long decodeVarint(int length, boolean stripPrefix, byte[] bytes) {
        long result = (long) (bytes[0] & 0xFF);
        if (stripPrefix) {
            long mask = (long) 255;
            mask &= ~VARINT_MASKS[length - 1];
            result &= mask;
        }

        for (int index = 1; index < length; ++index) {
            byte current = bytes[index];
            result = result << 8 | (long) (current & 0xFF);
        }

        return result;
    }

    public final long readVarintFromStream(ExtractorSource input, boolean allowEndOfInput, boolean stripPrefix, int maxPayloadSize) {
        byte[] buffer = (byte[]) this.buffer;
        if (this.headerSize == 0) {
            if (!input.tryReadFully(buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }

            int firstByte = buffer[0] & 255;
            byte length = -1;

            for (int index = 0; index < 8; ++index) {
                if ((long) firstByte != 0 && (VARINT_MASKS[index] & (long) firstByte) != 0) {
                    length = (byte) (index + 1);
                    break;
                }
            }

            this.payloadSize = length;
            if (this.payloadSize == -1) {
                Logger.error("No valid varint length mask found");
                return 0L;
            }

            this.headerSize = 1;
        }

        int varintLength = this.payloadSize;
        if (varintLength > maxPayloadSize) {
            this.headerSize = 0;
            return -2L;
        } else {
            if (varintLength != 1) {
                input.readFully(buffer, 1, varintLength - 1);
            }

            this.headerSize = 0;
            return decodeVarint(this.payloadSize, stripPrefix, buffer);
        }
    }

    public OggPageReader(int headerSize, int payloadSize, Object buffer) {
        this.headerSize = headerSize;
        this.payloadSize = payloadSize;
        this.buffer = buffer;
    }

    public OggPageReader() {
    }

    // Mode 4 holds a sample buffer with fixed sizes; any other mode a varint scratch buffer.
    public OggPageReader(int mode) {
        switch (mode) {
            case 4:
                this.buffer = new Owner(20);
                this.headerSize = 8000;
                this.payloadSize = 8000;
                return;
            default:
                this.buffer = new byte[8];
                return;
        }
    }

    static {
        VARINT_MASKS = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
        OGG_ID_HEADER = new byte[]{(byte) 79, (byte) 103, (byte) 103, (byte) 83, (byte) '\u0000', (byte) 2, (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) 28, (byte) 213, (byte) 197, (byte) 247, (byte) '\u0001', (byte) 19, (byte) 79, (byte) 112, (byte) 117, (byte) 115, (byte) 72, (byte) 101, (byte) 97, (byte) 100, (byte) '\u0001', (byte) '\u0002', (byte) 56, (byte) '\u0001', (byte) 128, (byte) 187, (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000'};
        OGG_COMMENT_HEADER = new byte[]{(byte) 79, (byte) 103, (byte) 103, (byte) 83, (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0001', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) 11, (byte) 153, (byte) 87, (byte) 83, (byte) '\u0001', (byte) 16, (byte) 79, (byte) 112, (byte) 117, (byte) 115, (byte) 84, (byte) 97, (byte) 103, (byte) 115, (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000', (byte) '\u0000'};
    }
}
