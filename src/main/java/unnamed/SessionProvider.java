/*
 * Returns a PlaybackSession for a UUID given as the playback id.
 */
package unnamed;

import java.util.UUID;

public interface SessionProvider {

    DrmSession getSession(UUID playbackId);
}
