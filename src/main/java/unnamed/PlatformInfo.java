// Platform capabilities sent with a playback-session request (body "platformCapabilities").
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PlatformInfo implements Cloneable {
    // "android", "android-tv" or "fire-tv".
    public String clientPlatform;
    public List<String> drmSystems;
    public List<String> manifestTypes;
    public int maxHeight;
    public Boolean secureDecoder;
    public Boolean persistentState;
    public String widevineSecurityLevel;
    public String wiseplaySecurityLevel;
    public String applicationVersion;
    public String sdkVersion = "1.0.0-beta.34";
    // 1 when a watermark overlay view is bound, else null.
    public Integer watermarkVersion;
    // Source label for the track selection: displayName, else fallbackName.
    public String displayName;
    public String fallbackName;

    // Widevine is declared when the device opens it (with its security level).
    public PlatformInfo(String clientPlatform, int maxHeight) {
        this.clientPlatform = clientPlatform;
        this.maxHeight = maxHeight;
        PlatformUtils.Status widevine = PlatformUtils.getWidevineStatus();
        drmSystems = new ArrayList<>();
        if (widevine.available) {
            drmSystems.add("widevine");
            widevineSecurityLevel = widevine.securityLevel;
        }
        manifestTypes = List.of("dash", "hls");
        persistentState = false;
    }

    public Object getClientPlatform() {
        return clientPlatform;
    }

    public Collection<String> getDrmSystems() {
        return drmSystems;
    }

    public Collection<String> getManifestTypes() {
        return manifestTypes;
    }

    public int getMaximumHeight() {
        return maxHeight;
    }

    public Object getSecureDecoder() {
        return secureDecoder;
    }

    public Object getPersistentState() {
        return persistentState;
    }

    public Object getWidevineSecurityLevel() {
        return widevineSecurityLevel;
    }

    public Object getWiseplaySecurityLevel() {
        return wiseplaySecurityLevel;
    }

    public Object getApplicationVersion() {
        return applicationVersion;
    }

    public Object getSdkVersion() {
        return sdkVersion;
    }

    public Object getWatermarkVersion() {
        return watermarkVersion;
    }
}
