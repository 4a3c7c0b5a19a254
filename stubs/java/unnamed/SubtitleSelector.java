// Stand-in for Media3 MediaMetadata: media metadata of a streamed item; EMPTY has no fields set.
package unnamed;

public final class SubtitleSelector {
    public static final SubtitleSelector EMPTY = new SubtitleSelector();
}
