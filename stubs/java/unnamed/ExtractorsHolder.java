// Stand-in for Media3 MediaItem.LiveConfiguration: live configuration of a local item; all values unset.
package unnamed;

public final class ExtractorsHolder {
    public ExtractorsHolder(ExtractorsConfig builder) {
    }
}
