// Node of a lock-free linked list; updater swaps its next reference.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class Link {
    public static final AtomicReferenceFieldUpdater<Link, Object> updater =
            AtomicReferenceFieldUpdater.newUpdater(Link.class, Object.class, "next");
    public volatile Object next = this;
    public volatile Link prev = this;
}
