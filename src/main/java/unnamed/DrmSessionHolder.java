// The load a DRM session belongs to: request id and controller.
package unnamed;

public class DrmSessionHolder {
    public final long requestId;
    public final PlaybackController controller;

    public DrmSessionHolder(long requestId, PlaybackController controller) {
        this.requestId = requestId;
        this.controller = controller;
    }
}
