// Stand-in for Media3 HttpDataSource.RequestProperties: request headers of an HTTP data source; snapshot cleared on
// change.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class RequestProperties {
    public Map snapshot;
    public final HashMap properties = new HashMap();
}
