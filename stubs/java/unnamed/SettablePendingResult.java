// Stand-in for the ads SDK's settable future.
package unnamed;

public final class SettablePendingResult extends PendingResult {
}
