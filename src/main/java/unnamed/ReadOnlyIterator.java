// Read-only iterator over map entries.
package unnamed;

import java.util.Map;

public class ReadOnlyIterator extends SeqIterator implements IndexIterator {
    public ReadOnlyIterator(Object[] entries) {
        super(entries);
    }

    @Override
    public Map.Entry next() {
        // Only narrows the element type, so an array slot holding a non-entry throws
        // ClassCastException here.
        return (Map.Entry) super.next();
    }
}
