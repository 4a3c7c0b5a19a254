/*
 * A Runnable that posts one of two events to the EventBus of its session's component host. The
 * constructors have the same parameter types in a different order, and that order picks the event:
 * (owner, timestamp, code) sets kind 1 and event 1021 with an AnalyticsPayload, while (owner, code,
 * timestamp) sets kind 0 and event 1018 with a StatsEvent.
 */
package unnamed;

public final class DeliveryTask implements Runnable
{
    public final Session owner;
    public final long timestamp;
    public final int code;
    public final int kind;

    /**
     * The long comes before the int here, which selects kind 1.
     */
    public DeliveryTask(final Session owner, final long timestamp, final int code) {
        this.kind = 1;
        this.owner = owner;
        this.timestamp = timestamp;
        this.code = code;
    }

    /**
     * The int comes before the long here, which selects kind 0.
     */
    public DeliveryTask(final Session owner, final int code, final long timestamp) {
        this.kind = 0;
        this.owner = owner;
        this.code = code;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final int code = this.code;
        final long timestamp = this.timestamp;
        final Session owner = this.owner;
        switch (kind) {
            case 0: {
                final Component component = owner.component;
                final String tag = TagConstants.DEFAULT_TAG;
                final EventBus eventBus = component.host.eventBus;
                // Both branches open a transaction for the event queue's current entry, which is
                // cast to PeriodId, and dispatch the event with it. Only kinds 0 and 1 are ever
                // set, so no other branch runs.
                final Transaction transaction = eventBus.newTransaction((PeriodId)eventBus.queue.current);
                eventBus.dispatch(transaction, 1018, new StatsEvent(code, timestamp, transaction));
                return;
            }
            case 1: {
                final Component component = owner.component;
                final String tag = TagConstants.DEFAULT_TAG;
                final EventBus eventBus = component.host.eventBus;
                final Transaction transaction = eventBus.newTransaction((PeriodId)eventBus.queue.current);
                eventBus.dispatch(transaction, 1021, new AnalyticsPayload(code, timestamp, transaction));
                return;
            }
        }
    }
}
