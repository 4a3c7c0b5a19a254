// Iterator over an array that does not support removal.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SeqIterator implements Iterator {
    public final Object[] items;
    /**
     * Position of the next element; starts at 0 and only moves forward.
     */
    public int index;

    public SeqIterator(Object[] items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return index < items.length;
    }

    @Override
    public Object next() {
        // Past the end this throws NoSuchElementException. With no remove override, remove falls
        // back to Iterator's default, which throws UnsupportedOperationException.
        if (index >= items.length) throw new NoSuchElementException();
        return items[index++];
    }
}
