// Stand-in for Media3 MediaItem.LiveConfiguration: live configuration of a streamed item; all values unset.
package unnamed;

public final class SubtitleAdapter {
    public SubtitleAdapter(SubtitleHolder builder) {
    }
}
