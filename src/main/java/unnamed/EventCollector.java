// Analytics collector state (Media3 DefaultAnalyticsCollector): event time of each event flag in the batch.
package unnamed;

import android.util.SparseArray;

public final class EventCollector {
    public final SparseArray eventTimes = new SparseArray();
}
