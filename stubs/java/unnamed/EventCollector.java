// Stand-in for Media3 DefaultAnalyticsCollector: analytics collector state: event time of each event flag in the batch.
package unnamed;

import android.util.SparseArray;

public final class EventCollector {
    public final SparseArray eventTimes = new SparseArray();
}
