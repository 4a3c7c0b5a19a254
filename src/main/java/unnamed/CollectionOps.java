// Copies a collection into a new list.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionOps {
    public static List toList(Collection items) {
        return new ArrayList(items);
    }
}
