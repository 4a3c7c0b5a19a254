// A stats session as the activity drives it: its clock and whether the app is in the background.
package unnamed;

public abstract class AnalyticsSession {
    public boolean inBackground;

    public abstract void advance(long now);
}
