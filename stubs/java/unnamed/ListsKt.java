// Stand-in for Kotlin collection helpers: concatenation and joinToString with its default-argument mask.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ListsKt {
    public static ArrayList plus(List first, ArrayList second) {
        ArrayList out = new ArrayList(first);
        out.addAll(second);
        return out;
    }

    // Mask bits 1, 2, 4, 32 take the defaults of separator ", ", prefix "", postfix "", no transform.
    public static String joinToString(List items, String separator, Object prefix, Object postfix, Object transform, int mask) {
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 32) != 0) transform = null;
        StringBuilder sb = new StringBuilder().append((CharSequence) prefix);
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) sb.append(separator);
            Object item = items.get(i);
            sb.append(transform != null ? ((Function) transform).apply(item) : item);
        }
        return sb.append((CharSequence) postfix).toString();
    }
}
