// Stand-in for the Open Measurement SDK's ad session.
package unnamed;

public final class AdSession {
    public final WebBridge webBridge;

    public AdSession(WebBridge webBridge) {
        this.webBridge = webBridge;
    }

    // A finished session leaves the registry.
    public void finish() {
        AdSessionRegistry.DEFAULT.sessions.remove(this);
    }
}
