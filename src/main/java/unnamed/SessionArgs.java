// What the session-result callback carries to PlaybackDispatcher: the request it answers.
package unnamed;

public class SessionArgs {
    public final PlaybackController controller;
    public final long requestId;
    // The prepared request (capabilities as sent) and the caller's original request.
    public final PlatformInfo platform;
    public final PlatformInfo platform2;
    public final DrmInfo drm;
    // Content type, "vod" or "live".
    public final String mode;

    public SessionArgs(PlaybackController controller, long requestId, PlatformInfo platform, PlatformInfo platform2,
            DrmInfo drm, String mode) {
        this.controller = controller;
        this.requestId = requestId;
        this.platform = platform;
        this.platform2 = platform2;
        this.drm = drm;
        this.mode = mode;
    }
}
