// Stand-in for the Open Measurement SDK's registry of active ad sessions.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class AdSessionRegistry {
    public static final AdSessionRegistry DEFAULT = new AdSessionRegistry();
    public final Collection sessions = new ArrayList();
}
