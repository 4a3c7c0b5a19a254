// Stand-in for the ads signals payload message (protobuf-lite): type = field 1, data = field 2.
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Writes type as field 1 and data as field 2 in protobuf wire form, omitting defaults.
 */
public final class EncodedPayload {
    public int type;
    public LiteralByteChunk data;

    public static EncodedPayloadBuilder newBuilder() {
        return new EncodedPayloadBuilder();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(LiteralByteChunk data) {
        this.data = data;
    }

    // Protobuf wire format; default values are left out.
    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (type != 0) {
            out.write(0x08);
            varint(out, type);
        }
        byte[] bytes = data == null ? new byte[0] : data.toByteArray();
        if (bytes.length > 0) {
            out.write(0x12);
            varint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }

    static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
