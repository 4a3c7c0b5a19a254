// The shared empty list.
package unnamed;

import java.util.Collections;
import java.util.List;

public class EmptyCollections {
    public static final List LIST = Collections.emptyList();
}
