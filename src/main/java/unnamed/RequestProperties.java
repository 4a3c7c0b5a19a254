// Request headers of an HTTP data source (Media3 HttpDataSource.RequestProperties); snapshot cleared on change.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class RequestProperties {
    public Map snapshot;
    public final HashMap properties = new HashMap();
}
