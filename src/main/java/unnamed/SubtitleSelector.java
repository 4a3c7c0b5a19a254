// Media metadata of a streamed item (Media3 MediaMetadata); EMPTY has no fields set.
package unnamed;

public final class SubtitleSelector {
    public static final SubtitleSelector EMPTY = new SubtitleSelector();
}
