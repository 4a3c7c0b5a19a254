// Stand-in for the media engine's playback error (Media3 ExoPlaybackException).
package unnamed;

public final class PlaybackFailure extends Exception {
    // 0 source, 1 renderer, 2 unexpected
    public final int type;
    public final int errorCode;
    public TrackFormat format;

    public PlaybackFailure(int type, Object cause, int errorCode) {
        super("Playback error " + errorCode, cause instanceof Throwable t ? t : null);
        this.type = type;
        this.errorCode = errorCode;
    }
}
