// Builds radix-36 keys for codes (the keys are not kept).
package unnamed;

public class CodeKeys {
    public static String[] register(int... codes) {
        String[] keys = new String[codes.length];
        for (int i = 0; i < codes.length; i++) keys[i] = TagConstants.toKey(codes[i]);
        return keys;
    }
}
