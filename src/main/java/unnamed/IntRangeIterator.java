// Steps from first to last; hasNext and hasMore both say whether a value remains.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The end is found by comparing with last rather than by stepping past it, so a range ending at
 * Integer.MAX_VALUE stops without next overflowing.
 */
public class IntRangeIterator implements Iterator {
    public final int last;
    public int next;
    public boolean hasNext;
    public boolean hasMore;

    public IntRangeIterator(int first, int last) {
        this.last = last;
        this.next = first;
        this.hasNext = this.hasMore = first <= last;
    }

    public int nextInt() {
        if (!hasNext) throw new NoSuchElementException();
        int value = next;
        // On the last value both flags drop and next stays at last. For first 1 and last 3, calls
        // return 1, 2, 3, and the fourth throws.
        if (value == last) hasNext = hasMore = false;
        else next++;
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Object next() {
        // Boxes the value as an Integer.
        return nextInt();
    }
}
