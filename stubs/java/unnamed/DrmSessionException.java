// Stand-in for Media3 DrmSession.DrmSessionException: failure of a DRM session with its playback error code.
package unnamed;

import java.io.IOException;

public class DrmSessionException extends IOException {
    public final int errorCode;

    public DrmSessionException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
