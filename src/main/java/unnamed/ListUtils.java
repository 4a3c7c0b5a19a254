// List helpers: drop nulls, view an array, distinct copy, first element, largest element.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ListUtils {
    public static List listOfNotNull(Object[] values) {
        List out = new ArrayList();
        // Keeps the array order; an empty or all-null array gives an empty list.
        for (Object v : values) if (v != null) out.add(v);
        return out;
    }

    public static List asList(Object[] values) {
        // Arrays.asList writes through to the array and cannot grow or shrink.
        return Arrays.asList(values);
    }

    public static <T> List<T> distinct(Collection<T> items) {
        // LinkedHashSet keeps each element's first position, so [b, a, b] gives [b, a].
        return new ArrayList<>(new java.util.LinkedHashSet<>(items));
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static Object maxOrNull(List list) {
        // Empty gives null instead of the NoSuchElementException of Collections.max; elements must
        // be mutually Comparable, else ClassCastException.
        return list.isEmpty() ? null : Collections.max((List<Comparable>) list);
    }
}
