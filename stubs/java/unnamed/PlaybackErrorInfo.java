// Stand-in for Media3 MediaMetadata: media metadata of a local item; DEFAULT has no fields set.
package unnamed;

public final class PlaybackErrorInfo {
    public static final PlaybackErrorInfo DEFAULT = new PlaybackErrorInfo();
}
