// Load-error policy of a media-source factory, bound to its controller; no load is retried, so it keeps nothing.
package unnamed;

public final class BoundCallback {
    public BoundCallback(PlaybackController controller, int kind, RetryPolicy policy) {
    }
}
