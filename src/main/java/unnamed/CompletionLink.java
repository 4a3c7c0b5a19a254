/*
 * Connects a completion to the next link in a lock-free chain: tryAppend reports whether the queue
 * still shows the sentinel state, and complete swaps this object out of the completion's field for
 * the head or the waiter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CompletionLink extends BaseLink {
    public final Sentinel sentinel;
    public final Head head;
    public Waiter waiter;
    public final QueueRef queue;

    public CompletionLink(Head head, QueueRef queue, Sentinel sentinel) {
        this.queue = queue;
        this.sentinel = sentinel;
        this.head = head;
    }

    @Override
    public final Completion tryAppend(Object p1) {
        Link completion = (Link) p1;
        if (queue.getState() == this.sentinel) return null;
        return StringSplitter.CONDITION_FALSE;
    }

    @Override
    public final void complete(Object param1, Object param2) {
        Link completion = (Link) param1;
        boolean useHead = null == param2;
        Link link =
                useHead ? this.head : this.waiter;
        if (link == null) {
            return;
        }

        AtomicReferenceFieldUpdater<Link, Object> updater = Link.updater;
        while (!updater.compareAndSet(completion, this, link)) {
            if (updater.get(completion) != this) {
                return;
            }
        }
        if (useHead) {
            this.head.finishAdd(this.waiter);
        }
    }
}
