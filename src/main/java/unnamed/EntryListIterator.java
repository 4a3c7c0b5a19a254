// Iterates an EnumEntryList from a start index (same as IndexedIterator).
package unnamed;

public class EntryListIterator extends IndexedIterator {
    public EntryListIterator(int start, EnumEntryList list) {
        super(start, list);
    }
}
