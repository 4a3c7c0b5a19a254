// A one-element list, mapping a list, and the "condition false" list-operation result.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class StringSplitter {
    public static final Completion CONDITION_FALSE = new Completion();

    public static List listOf(String value) {
        return Collections.singletonList(value);
    }

    public static Object mapItems(List items, Function transform) {
        List out = new ArrayList(items.size());
        for (Object item : items) out.add(transform.apply(item));
        return out;
    }
}
