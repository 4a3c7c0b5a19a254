// Stand-in for Media3 LiveConfiguration.Builder: builder of a streamed item's live configuration; all values unset.
package unnamed;

public final class SubtitleHolder {
}
