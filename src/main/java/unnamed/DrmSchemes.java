// Picks the DRM system of a playback request.
package unnamed;

import java.util.Collection;

public final class DrmSchemes {
    // Widevine unless the request offers WisePlay only.
    public static DrmInfo resolve(PlaybackRequest request) {
        Collection<String> systems = request.getDrmSystems();
        return systems != null && !systems.contains("widevine") && systems.contains("wiseplay")
                ? DrmInfo.WISEPLAY : DrmInfo.WIDEVINE;
    }
}
