// Load-error policy of a media-source factory, bound to its controller.
package unnamed;

public final class BoundCallback {
    public final PlaybackController controller;
    public final int kind;
    public final RetryPolicy policy;

    public BoundCallback(PlaybackController controller, int kind, RetryPolicy policy) {
        this.controller = controller;
        this.kind = kind;
        this.policy = policy;
    }
}
