// Builder of a streamed item's live configuration (Media3 LiveConfiguration.Builder); all values unset.
package unnamed;

public final class SubtitleHolder {
}
