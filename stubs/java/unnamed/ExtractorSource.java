// Stand-in for Media3 ExtractorInput: extractor input over a stream; read failures are unchecked.
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class ExtractorSource {
    public final InputStream in;

    public ExtractorSource(InputStream in) {
        this.in = in;
    }

    // False only when the input ends before the first byte and that is allowed.
    public boolean tryReadFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int done = 0;
        try {
            while (done < length) {
                int n = in.read(target, offset + done, length - done);
                if (n < 0) {
                    break;
                }
                done += n;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (done == length) {
            return true;
        }
        if (done == 0 && allowEndOfInput) {
            return false;
        }
        throw new UncheckedIOException(new EOFException());
    }

    public void readFully(byte[] target, int offset, int length) {
        tryReadFully(target, offset, length, false);
    }
}
