// Capacity hint: a collection's size, else 10.
package unnamed;

import java.util.Collection;

public class IterableUtilsKt {
    public static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
