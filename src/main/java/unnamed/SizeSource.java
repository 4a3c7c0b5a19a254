// Source of header, payload and body sizes.
package unnamed;

public interface SizeSource {
    int getHeaderSize();

    int getPayloadSize();

    int getBodySize();
}
