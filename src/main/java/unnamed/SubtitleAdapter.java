// Live configuration of a streamed item (Media3 MediaItem.LiveConfiguration); all values unset.
package unnamed;

public final class SubtitleAdapter {
    public SubtitleAdapter(SubtitleHolder builder) {
    }
}
