/*
 * Orders two objects by calling the first one's own compareTo.
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((Comparable) first).compareTo(second);
    }
}
