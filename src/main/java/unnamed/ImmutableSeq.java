// Read-only list base; copyOf keeps an already read-only ArraySeq.
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableSeq extends AbstractList {
    public static final SeqIterator EMPTY_ITERATOR = new SeqIterator(new Object[0]);

    public static ImmutableSeq copyOf(ArraySeq seq) {
        return seq;
    }
}
