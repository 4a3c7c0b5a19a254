// Builds a radix-36 key for a code (the keys are not kept).
package unnamed;

public class CodeKey {
    public static String register(int code) {
        return TagConstants.toKey(code);
    }
}
