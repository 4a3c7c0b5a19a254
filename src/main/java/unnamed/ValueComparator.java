// Reverse natural order (largest first).
package unnamed;

import java.util.Comparator;

public class ValueComparator implements Comparator {
    public static final ValueComparator INSTANCE = new ValueComparator();

    @Override
    public int compare(Object a, Object b) {
        // Swapping the arguments reverses the order: compare(1, 2) returns a positive value, so 2
        // sorts first.
        return ((Comparable) b).compareTo(a);
    }
}
