// Holds the fields CounterUpdaters updates by name: the set "seenExceptions" and the count "remaining".
package unnamed;

import java.util.Set;

public class AtomicCounterHolder extends CountedReference {
    public volatile Set seenExceptions;
    public volatile int remaining;
}
