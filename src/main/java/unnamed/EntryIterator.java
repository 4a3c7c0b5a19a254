// Iterator over map entries.
package unnamed;

import java.util.Iterator;
import java.util.Map;

public interface EntryIterator extends Iterator {
    @Override
    Map.Entry next();
}
