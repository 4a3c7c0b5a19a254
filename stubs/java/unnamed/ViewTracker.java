// Stand-in for the ads signals view tracker.
package unnamed;

import java.lang.ref.Reference;

public final class ViewTracker {
    public long timestamp;
    public Reference viewRef;
}
