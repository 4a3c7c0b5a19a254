/*
 * Each call to iterator builds a new SourceIterator over this wrapper, and take returns the
 * wrapper itself rather than a copy.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements Sequence, Takeable {
    public final Sequence source;

    @Override
    public final Iterator iterator() {
        return new SourceIterator(this);
    }

    @Override
    public final Sequence take() {
        return this;
    }

    public IterableWrapper(Sequence source) {
        this.source = source;
    }
}
