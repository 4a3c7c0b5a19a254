// What the session-result callback carries to PlaybackDispatcher: the request it answers.
package unnamed;

public class SessionArgs {
    public final PlaybackController controller;
    public final long requestId;
    // The prepared request (capabilities as sent) and the caller's original request.
    public final PlatformInfo prepared;
    public final PlatformInfo request;
    public final DrmInfo drm;
    // Content type, "vod" or "live".
    public final String mode;

    public SessionArgs(PlaybackController controller, long requestId, PlatformInfo prepared, PlatformInfo request,
            DrmInfo drm, String mode) {
        this.controller = controller;
        this.requestId = requestId;
        this.prepared = prepared;
        this.request = request;
        this.drm = drm;
        this.mode = mode;
    }
}
