// Stand-in for the Open Measurement SDK's JavaScript session service.
package unnamed;

import java.util.HashMap;

public final class JsSessionService {
    public final HashMap sessions = new HashMap();

    // A session started from JavaScript has no native web view.
    public void startSession(String adSessionId) {
        AdSession session = new AdSession(new WebBridge(null, adSessionId));
        sessions.put(adSessionId, session);
        AdSessionRegistry.DEFAULT.sessions.add(session);
    }
}
