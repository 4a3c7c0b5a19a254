// A lazily iterated sequence.
package unnamed;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
