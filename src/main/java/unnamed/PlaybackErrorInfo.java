// Media metadata of a local item (Media3 MediaMetadata); DEFAULT has no fields set.
package unnamed;

public final class PlaybackErrorInfo {
    public static final PlaybackErrorInfo DEFAULT = new PlaybackErrorInfo();
}
