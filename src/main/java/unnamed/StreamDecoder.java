/*
 * Declares a decoder that turns byte ranges into output and can be reset.
 */
package unnamed;

public interface StreamDecoder {
    int getBufferSize();

    DecodedOutput decode(byte[] data, int offset, int length);

    void process(byte[] data, int offset, int length, DecodeOptions decodeOptions, OutputConsumer outputConsumer);

    void reset();
}
