// Same pair-to-map helper as MapUtils.mapOf.
package unnamed;

public class ImmutableMap extends MapUtils {
}
