// The entries of an enum (same as EntryList).
package unnamed;

public class EnumEntryList extends EntryList {
    public EnumEntryList(Object[] entries) {
        super(entries);
    }
}
