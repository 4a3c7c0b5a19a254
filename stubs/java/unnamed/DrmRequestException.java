// Stand-in for the media engine's failed licence/provisioning request (Media3 MediaDrmCallbackException).
package unnamed;

import java.io.IOException;

public final class DrmRequestException extends IOException {
    public DrmRequestException(Throwable cause) {
        super(cause);
    }
}
