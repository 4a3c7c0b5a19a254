// Read-only set over an entry array.
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Size is the array length and iteration uses ReadOnlyIterator. The array is held by reference,
 * not copied, and AbstractSet's add is unsupported, so the view cannot grow.
 */
public class EntrySetView extends AbstractSet {
    public final Object[] entries;

    public EntrySetView(Object[] entries) {
        this.entries = entries;
    }

    public ReadOnlyIterator readOnlyIterator() {
        return new ReadOnlyIterator(entries);
    }

    @Override
    public Iterator iterator() {
        return readOnlyIterator();
    }

    @Override
    public int size() {
        return entries.length;
    }
}
