// Orders server URLs by priority (lowest first), then by service location.
package unnamed;

import java.util.Comparator;

public class IndexedComparator implements Comparator {
    public IndexedComparator(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        ServerUrl x = (ServerUrl) a;
        ServerUrl y = (ServerUrl) b;
        int c = Integer.compare(x.priority, y.priority);
        return c != 0 ? c : String.valueOf(x.serviceLocation).compareTo(String.valueOf(y.serviceLocation));
    }
}
