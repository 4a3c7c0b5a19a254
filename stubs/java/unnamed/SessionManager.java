// Stand-in for the media engine's DRM session manager (Media3 DrmSessionManager).
package unnamed;

import java.util.List;

public interface SessionManager {
    // Runs off the application thread: opens a session and loads the keys; returns the session id.
    byte[] acquire(List<String> keyIds, ExoPlayerWrapper player) throws PlaybackFailure;
}
