// Iterator over map entries (same as EntryIterator).
package unnamed;

public interface IndexIterator extends EntryIterator {
}
