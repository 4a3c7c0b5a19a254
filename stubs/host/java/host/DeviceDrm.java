// Stand-in for the device's DRM (CDM) behind android.media.MediaDrm: a Robolectric shadow that the start command and the
// tests install. It supports Widevine at security level L1 with HDCP 1.4; other schemes are unsupported.
package host;

import android.media.MediaDrm;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaDrm.class)
public class DeviceDrm {
    static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    UUID scheme;

    @Implementation
    protected static boolean isCryptoSchemeSupported(UUID uuid) { return WIDEVINE.equals(uuid); }

    @Implementation
    protected void __constructor__(UUID uuid) throws android.media.UnsupportedSchemeException {
        if (!WIDEVINE.equals(uuid)) throw new android.media.UnsupportedSchemeException("Unsupported scheme " + uuid);
        scheme = uuid;
    }

    @Implementation
    protected String getPropertyString(String name) {
        switch (name) {
            case "securityLevel": return "L1";
            case "hdcpLevel": return "HDCP_V1_4";
            case "maxHdcpLevel": return "HDCP_V1_4";
            case "vendor": return "Robolectric";
            default: return "";
        }
    }

    @Implementation
    protected void close() { }
}
