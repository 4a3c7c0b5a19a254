// Error callbacks of the stuck-player detector: the listener that gets the stall as a player error.
package unnamed;

public final class ErrorCallbacks {
    public AnalyticsListener receiver;
}
