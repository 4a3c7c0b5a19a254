// Session-result callback of one load: the request it answers (read by PlaybackDispatcher).
package unnamed;

public final class LoadCallback extends SessionArgs {
    public LoadCallback(PlaybackController controller, long requestId, PlaybackRequest prepared,
            PlaybackRequest request, DrmInfo drm, String mode) {
        super(controller, requestId, prepared, request, drm, mode);
    }
}
