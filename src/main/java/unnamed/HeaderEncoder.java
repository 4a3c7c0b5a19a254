// Read-only copy of a header map.
package unnamed;

import java.util.Map;

public class HeaderEncoder {
    public static HeaderMap copyOf(Map headers) {
        return headers instanceof HeaderMap ? (HeaderMap) headers : new HeaderMap(headers);
    }
}
