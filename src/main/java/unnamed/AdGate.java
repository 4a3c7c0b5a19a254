// Ad gate of one opening: ads enabled, and whether the once-per-opening ad was shown.
package unnamed;

public final class AdGate extends PendingResume {
    public boolean enabled = true;
    public boolean shown;
}
