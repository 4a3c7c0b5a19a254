// Byte-to-hex formatter (as an instance, like ByteFormatter) and throw helpers.
package unnamed;

public class HexFormatter extends ByteFormatter {
    public HexFormatter(int kind) {
        super(kind);
    }

    public static void unreachable() {
        throw new IllegalStateException();
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}
