/*
 * Declares a decoder that turns byte ranges into output and can be reset.
 */
package unnamed;

public interface StreamDecoder {
    int getBufferSize();

    DecodedOutput decode(byte[] bArr, int i, int i2);

    void process(byte[] bArr, int i, int i2, DecodeOptions decodeOptions, OutputConsumer outputConsumer);

    void reset();
}
