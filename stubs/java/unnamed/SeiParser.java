// Stand-in for Media3 CeaUtil: reads CEA-608/708 caption data from SEI messages and writes it to caption outputs.
package unnamed;

public final class SeiParser {
    public static void consume(long presentationTimeUs, SampleSink sei, SubtitleSampleWriter[] outputs) {
        while (sei.bytesLeft() > 1) {
            int payloadType = readSize(sei);
            int payloadSize = readSize(sei);
            int next = sei.position + payloadSize;
            if (payloadSize == -1 || payloadSize > sei.bytesLeft()) {
                next = sei.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                // user_data_registered_itu_t_t35: country 0xB5, provider ATSC (49, "GA94") or DirecTV (47)
                int country = sei.readUnsignedByte();
                int provider = sei.readUnsignedShort();
                int userId = provider == 49 ? sei.readUnsignedShort() << 16 | sei.readUnsignedShort() : 0;
                int userDataType = sei.readUnsignedByte();
                if (provider == 47) {
                    sei.skipBytes(1);
                }
                boolean caption = country == 0xB5 && (provider == 49 || provider == 47) && userDataType == 3;
                if (provider == 49) {
                    caption &= userId == 0x47413934;
                }
                if (caption) {
                    consumeCcData(presentationTimeUs, sei, outputs);
                }
            }
            sei.setPosition(next);
        }
    }

    // Sum of bytes up to the first one that is not 255, or -1 when the data ends first.
    static int readSize(ParsableBuffer buffer) {
        int value = 0;
        int b;
        do {
            if (buffer.bytesLeft() == 0) {
                return -1;
            }
            b = buffer.readUnsignedByte();
            value += b;
        } while (b == 255);
        return value;
    }

    static void consumeCcData(long timeUs, ParsableBuffer buffer, SubtitleSampleWriter[] outputs) {
        int first = buffer.readUnsignedByte();
        if ((first & 0x40) == 0) {
            return;
        }
        buffer.skipBytes(1);
        int length = (first & 0x1F) * 3;
        if (length > buffer.bytesLeft()) {
            return;
        }
        byte[] ccData = new byte[length];
        buffer.readBytes(ccData, 0, length);
        // Each output gets its own SubtitleSample, and all of them share this one ccData array;
        // Media3 instead writes the bytes to every TrackOutput through sampleData and then
        // sampleMetadata as a key frame.
        for (SubtitleSampleWriter output : outputs) {
            output.writeSample(new SubtitleSample(timeUs, ccData));
        }
    }
}
