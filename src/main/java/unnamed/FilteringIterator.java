// Iterator of a FilteringSequence: looks ahead to the next kept item.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * hasNext does the lookahead: it pulls from source until one item passes, parks it in pending and
 * sets ready. next hands that item out and clears both fields.
 */
public class FilteringIterator implements Iterator {
    public final FilteringSequence sequence;
    public final Iterator source;
    public Object pending;
    public boolean ready;

    public FilteringIterator(FilteringSequence sequence) {
        this.sequence = sequence;
        this.source = sequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        // The loop stops as soon as one item is parked, so repeated hasNext calls never skip
        // items. An exhausted source leaves ready false.
        while (!ready && source.hasNext()) {
            Object item = source.next();
            // Comparing the test result with keepMatches lets one loop serve both modes: when
            // true, matching items are kept; when false, rejected ones are.
            if (sequence.predicate.test(item) == sequence.keepMatches) {
                pending = item;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        ready = false;
        Object item = pending;
        // Clearing pending drops the iterator's reference to the item just returned.
        pending = null;
        return item;
    }
}
