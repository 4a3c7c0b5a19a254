// Per-ad event dedupe: each tracked event fires once for the current ad.
package unnamed;

import java.util.LinkedHashSet;

public final class AdState {
    public String currentAdKey;
    // The impression of the current ad was tracked.
    public boolean fired;
    public final LinkedHashSet seenEvents = new LinkedHashSet();

    public boolean shouldFire(String event) {
        if (!seenEvents.add(event)) {
            return false;
        }
        if (event.equals("adimpression")) {
            fired = true;
        }
        return true;
    }
}
