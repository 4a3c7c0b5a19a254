// Failure of a DRM session (Media3 DrmSession.DrmSessionException) with its playback error code.
package unnamed;

import java.io.IOException;

public class DrmSessionException extends IOException {
    public final int errorCode;

    public DrmSessionException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
