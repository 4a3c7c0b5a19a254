// A map from pairs, in the given order.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils {
    public static Map mapOf(HttpHeader... pairs) {
        Map map = new LinkedHashMap();
        for (HttpHeader p : pairs) map.put(p.name, p.value);
        return map;
    }
}
