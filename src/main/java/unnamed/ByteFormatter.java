// Formats one byte as two lowercase hex digits (every kind does the same).
package unnamed;

import java.util.function.Function;

public class ByteFormatter implements Function {
    public ByteFormatter(int kind) {
    }

    @Override
    public Object apply(Object b) {
        return String.format("%02x", b);
    }
}
