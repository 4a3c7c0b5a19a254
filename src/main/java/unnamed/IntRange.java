// The ints from first to last inclusive.
package unnamed;

import java.util.Iterator;

/**
 * Empty when first is greater than last. For example, first 3 and last 2 yield nothing, while
 * first 2 and last 2 yield only 2.
 */
public class IntRange implements Iterable {
    public final int first;
    public final int last;

    public IntRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Iterator iterator() {
        return new IntRangeIterator(first, last);
    }
}
