// Builder of a local item's live configuration (Media3 LiveConfiguration.Builder); all values unset.
package unnamed;

public final class ExtractorsConfig {
}
