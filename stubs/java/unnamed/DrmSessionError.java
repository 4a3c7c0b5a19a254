// Stand-in for Media3 UnsupportedDrmException: the device cannot create a media DRM for a scheme.
package unnamed;

public final class DrmSessionError extends RuntimeException {
    public DrmSessionError(Exception cause) {
        super(cause);
    }
}
