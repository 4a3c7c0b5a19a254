// DRM session context of the current request.
package unnamed;

public final class KeyRequestContext extends DrmSessionHolder {
    public KeyRequestContext(long requestId, PlaybackController controller) {
        super(requestId, controller);
    }
}
