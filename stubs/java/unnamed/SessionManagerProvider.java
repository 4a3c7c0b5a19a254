// Stand-in for the media engine's DRM session manager provider (Media3 DrmSessionManagerProvider).
package unnamed;

public interface SessionManagerProvider {
    SessionManager getSessionManager(MediaItemInfo mediaItem);
}
