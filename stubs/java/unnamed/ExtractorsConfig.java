// Stand-in for Media3 LiveConfiguration.Builder: builder of a local item's live configuration; all values unset.
package unnamed;

public final class ExtractorsConfig {
}
