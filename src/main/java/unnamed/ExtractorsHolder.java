// Live configuration of a local item (Media3 MediaItem.LiveConfiguration); all values unset.
package unnamed;

public final class ExtractorsHolder {
    public ExtractorsHolder(ExtractorsConfig builder) {
    }
}
