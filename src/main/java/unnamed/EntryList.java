// The entries of an enum, as a read-only list.
package unnamed;

public class EntryList extends ArraySeq {
    public final Object[] entries;

    public EntryList(Object[] entries) {
        super(entries);
        this.entries = entries;
    }
}
