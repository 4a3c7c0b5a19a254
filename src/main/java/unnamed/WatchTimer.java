// Counts watched seconds while counting is on between updates.
package unnamed;

public final class WatchTimer {
    public double seconds;
    long last = -1;
    boolean counting;

    public void update(long now, boolean counting) {
        if (this.counting && last >= 0 && now > last) {
            seconds += (now - last) / 1000.0;
        }
        last = now;
        this.counting = counting;
    }
}
