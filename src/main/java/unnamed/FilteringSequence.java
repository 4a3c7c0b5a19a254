// The items of a sequence the predicate accepts (mode 0) or rejects (other modes).
package unnamed;

import java.util.Iterator;
import java.util.function.Predicate;

/**
 * Lazy: nothing is tested until iteration. Each iterator call builds a new FilteringIterator over
 * a fresh source iterator, so the sequence can be walked again if source allows it.
 */
public class FilteringSequence implements Sequence {
    public final Sequence source;
    public final Predicate predicate;
    public final boolean keepMatches;

    public FilteringSequence(Sequence source, Predicate predicate, int mode) {
        this.source = source;
        this.predicate = predicate;
        // Only mode 0 keeps matches. A mode of 1 or -1 yields the items the predicate rejects.
        this.keepMatches = mode == 0;
    }

    public FilteringSequence(Sequence source, DrmHelpers filter, int mode) {
        // Adapts DrmHelpers.test through a method reference. With ACTIVITY_FILTER and mode 0, only
        // Activity instances are kept.
        this(source, filter::test, mode);
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}
