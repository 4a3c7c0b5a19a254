// Widevine provisioning relay offered by the session: relayUrl with headers (the relay ticket).
package unnamed;

import java.util.Map;

public final class ProvisioningEndpoint {
    // The platform's default Widevine provisioning URL; with relayed set only it goes through the relay.
    public static final PatternWrapper DEFAULT_PATTERN = new PatternWrapper(
            "https://www\\.googleapis\\.com/certificateprovisioning/v1/devicecertificates/create\\?key=[A-Za-z0-9_-]+");
    public final String relayUrl;
    public final Map<String, String> headers;
    public boolean relayed;

    public ProvisioningEndpoint(String relayUrl, Map<String, String> headers) {
        this.relayUrl = relayUrl;
        this.headers = headers;
    }
}
