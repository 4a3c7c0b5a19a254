// The device cannot create a media DRM for a scheme (Media3 UnsupportedDrmException).
package unnamed;

public final class DrmSessionError extends RuntimeException {
    public DrmSessionError(Exception cause) {
        super(cause);
    }
}
