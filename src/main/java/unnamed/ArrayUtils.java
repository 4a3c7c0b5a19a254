// Array helpers: a set of strings, and joining bytes with a per-byte formatter.
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

public class ArrayUtils {
    public static Set setOf(String[] values) {
        return new LinkedHashSet(Arrays.asList(values));
    }

    public static String joinToString(byte[] bytes, Function format) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(format.apply(b));
        return sb.toString();
    }
}
