// Sample reader with fixed header and payload sizes over a sample buffer.
package unnamed;

public final class SizedSampleReader extends SampleReader {
    public final int headerSize;
    public final int payloadSize;
    public final Owner buffer;

    public SizedSampleReader(int headerSize, int payloadSize, Owner buffer) {
        this.headerSize = headerSize;
        this.payloadSize = payloadSize;
        this.buffer = buffer;
    }
}
