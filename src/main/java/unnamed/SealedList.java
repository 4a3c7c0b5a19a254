// A list that is filled, then sealed read-only (readOnly = true); EMPTY is the shared sealed empty list.
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;

public class SealedList<E> extends AbstractList<E> {
    public static final SealedList EMPTY = new SealedList(0);
    public Object[] items;
    public int length;
    public boolean readOnly;

    static {
        // EMPTY is sealed before any use, so an add to it throws UnsupportedOperationException.
        EMPTY.readOnly = true;
    }

    public SealedList(int capacity) {
        items = new Object[capacity];
    }

    public void checkMutable() {
        if (readOnly) throw new UnsupportedOperationException();
    }

    @Override
    public boolean add(E item) {
        checkMutable();
        // Grows by doubling, with at least 4 slots: capacity 0 becomes 4, then 8, then 16.
        if (length == items.length) items = Arrays.copyOf(items, Math.max(4, length * 2));
        items[length++] = item;
        return true;
    }

    @Override
    public E get(int index) {
        // Bounds are checked against length rather than items.length, so spare slots past the last
        // add are never readable.
        if (index < 0 || index >= length) throw new IndexOutOfBoundsException("index " + index + ", size " + length);
        return (E) items[index];
    }

    @Override
    public int size() {
        return length;
    }
}
