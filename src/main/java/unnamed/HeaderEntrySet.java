// Entry set of a HeaderMap.
package unnamed;

public class HeaderEntrySet extends EntrySetView {
    public HeaderEntrySet(Object[] entries) {
        super(entries);
    }

    public ReadOnlyIterator entryIterator() {
        return readOnlyIterator();
    }
}
