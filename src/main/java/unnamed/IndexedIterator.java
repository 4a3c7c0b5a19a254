// Iterates an EntryList from a start index.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks list.entries by position from the start index. hasNext reads list.entries.length on each
 * call rather than keeping an end, and a start at or beyond that length gives an empty iteration.
 */
public class IndexedIterator implements Iterator {
    public final EntryList list;
    public int index;

    public IndexedIterator(int start, EntryList list) {
        this.index = start;
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.entries.length;
    }

    @Override
    public Object next() {
        // Past the end, next throws NoSuchElementException instead of reading beyond the array.
        if (!hasNext()) throw new NoSuchElementException();
        return list.entries[index++];
    }
}
