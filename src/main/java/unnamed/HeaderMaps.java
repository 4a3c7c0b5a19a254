// A map from header pairs, in the given order.
package unnamed;

import java.util.Map;

public class HeaderMaps {
    public static Map of(HttpHeader... pairs) {
        return MapUtils.mapOf(pairs);
    }
}
