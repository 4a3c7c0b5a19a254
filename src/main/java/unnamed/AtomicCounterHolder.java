// Holds the fields CounterUpdaters updates by name: seen set "o" and remaining count "p".
package unnamed;

import java.util.Set;

public class AtomicCounterHolder extends CountedReference {
    public volatile Set o;
    public volatile int p;
}
