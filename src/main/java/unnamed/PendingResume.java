// Return-to-app gate: pending stops playback on return; armed marks that the stop was prepared.
package unnamed;

public class PendingResume {
    public boolean pending;
    public boolean armed;
}
