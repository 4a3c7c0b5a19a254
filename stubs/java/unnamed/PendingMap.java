// Stand-in for androidx.collection.SimpleArrayMap of font keys to pending replies.
package unnamed;

import java.util.HashMap;

public final class PendingMap extends HashMap {
}
