// Stand-in for the media engine's DRM session manager (Media3 DrmSessionManager).
package unnamed;

public interface SessionManager {
}
