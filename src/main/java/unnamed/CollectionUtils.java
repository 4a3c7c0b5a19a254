// List helpers: fixed lists, track types as ints, first/last element.
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Small helpers over java.util lists and TrackGroupList.
 */
public class CollectionUtils extends IterableUtilsKt {
    public static List listOf(Object[] values) {
        // Arrays.asList gives a fixed-size view backed by the array, so add and remove throw.
        return Arrays.asList(values);
    }

    public static int[] toIntArray(TrackGroupList list) {
        int[] out = new int[list.size()];
        // Each element must be a Number; anything else throws ClassCastException.
        for (int i = 0; i < out.length; i++) out[i] = ((Number) list.get(i)).intValue();
        return out;
    }

    public static Object getFirst(List list, Object fallback) {
        return list.isEmpty() ? fallback : list.get(0);
    }

    public static Object getLast(List list) {
        // Needs a non-empty list: on an empty one get(-1) throws IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }
}
