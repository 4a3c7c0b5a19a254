// Mapping a list, the "condition false" list-operation result, and listOf as in ListUtilsKt.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class StringSplitter extends ListUtilsKt {
    public static final Completion CONDITION_FALSE = new Completion();

    public static Object mapItems(List items, Function transform) {
        List out = new ArrayList(items.size());
        for (Object item : items) out.add(transform.apply(item));
        return out;
    }
}
