// Stand-in for the media engine's analytics collector (Media3 DefaultAnalyticsCollector): shares the
// player's listener set and adds event times.
package unnamed;

public class EventBus {
    public final ListenerSet listeners;
    public final PeriodQueue queue = new PeriodQueue();

    public EventBus(ListenerSet listeners) {
        this.listeners = listeners;
    }

    public Transaction begin() {
        return new Transaction();
    }

    public Transaction newTransaction(PeriodId period) {
        return new Transaction();
    }

    public void submit(Transaction time, int flag, AnalyticsPayload event) {
        dispatch(time, flag, event);
    }

    // Renderer events carry no listener call the stand-in knows; they count in the batch's onEvents.
    public void dispatch(Transaction time, int flag, Object event) {
        listeners.queueEvent(flag, new ListenerEvent(-1, event));
        listeners.flushEvents();
    }

    public static final class PeriodQueue {
        public Object current;
    }
}
