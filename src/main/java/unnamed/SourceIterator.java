// Iterates the source sequence of an IterableWrapper.
package unnamed;

import java.util.Iterator;

public class SourceIterator implements Iterator {
    public final Iterator source;

    public SourceIterator(IterableWrapper wrapper) {
        // The source iterator is taken once, at construction, so hasNext and next only delegate to
        // that single pass.
        this.source = wrapper.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}
