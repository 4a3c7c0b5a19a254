// A sequence from a seed and a next function; it ends at the first null.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;

/**
 * Each iterator restarts from seed, so the sequence can be walked again. A null seed gives an
 * empty sequence.
 */
public class GeneratorSequence implements Sequence {
    public final Object seed;
    public final Function next;

    public GeneratorSequence(Object seed, Function next) {
        this.seed = seed;
        this.next = next;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            Object item = seed;

            @Override
            public boolean hasNext() {
                return item != null;
            }

            @Override
            public Object next() {
                if (item == null) throw new NoSuchElementException();
                Object current = item;
                // The successor is computed as current is handed out, so next runs one step ahead.
                // With Functions as next and an Activity seed, the items are the Activity and then
                // its base contexts. A base context that is not a ContextWrapper is still yielded,
                // and then the sequence ends.
                item = GeneratorSequence.this.next.apply(current);
                return current;
            }
        };
    }
}
