// The entries of an enum, as a list.
package unnamed;

import java.util.AbstractList;

public class EntryList extends AbstractList {
    public final Object[] entries;

    public EntryList(Object[] entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
