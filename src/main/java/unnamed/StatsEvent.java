// Renderer statistics event payload: a count, its time span in ms and the event time.
package unnamed;

public final class StatsEvent {
    public final int count;
    public final long elapsedMs;
    public final Transaction eventTime;

    public StatsEvent(int count, long elapsedMs, Transaction eventTime) {
        this.count = count;
        this.elapsedMs = elapsedMs;
        this.eventTime = eventTime;
    }
}
