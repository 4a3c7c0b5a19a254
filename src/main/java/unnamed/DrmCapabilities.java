// Output protection of this device's DRM: which licence track types it may play.
package unnamed;

import android.media.MediaDrm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DrmCapabilities {
    // Bits by TrackUtils type: SD always; HD needs hardware security (L1) and HDCP 1+;
    // UHD1/UHD2 need L1 and HDCP 2.2+.
    public static int outputMask(DrmInfo system, String securityLevel, String hdcpLevel) {
        if (system == null) {
            return 0;
        }
        int mask = 1;
        if (!"L1".equalsIgnoreCase(securityLevel) && !"1".equals(securityLevel)) {
            return mask;
        }
        double hdcp = hdcpVersion(hdcpLevel);
        if (hdcp >= 1) {
            mask |= 2;
        }
        if (hdcp >= 2.2) {
            mask |= 12;
        }
        return mask;
    }

    // "HDCP-2.2"/"HDCP_V2_2" -> 2.2, "HDCP-1.x" -> 1; no digital output counts as fully protected;
    // unknown, "Unprotected" or "HDCP-None" -> 0.
    static double hdcpVersion(String level) {
        if (level == null) {
            return 0;
        }
        String text = level.toLowerCase().replaceAll("[^a-z0-9.]", " ");
        if (text.contains("disconnected") || text.contains("no digital")) {
            return 99;
        }
        Matcher m = Pattern.compile("hdcp *v?(\\d+)(?:[. ](\\d))?").matcher(text);
        return m.find() ? Integer.parseInt(m.group(1)) + (m.group(2) == null ? 0 : Integer.parseInt(m.group(2)) / 10.0) : 0;
    }

    // Security level and connected HDCP level the device reports for the system (nulls if it cannot open).
    static String[] deviceLevels(DrmInfo system) {
        String[] levels = new String[2];
        if (system == null) {
            return levels;
        }
        MediaDrm drm = null;
        try {
            drm = new MediaDrm(system.uuid);
            levels[0] = drm.getPropertyString("securityLevel");
            levels[1] = drm.getPropertyString("hdcpLevel");
        } catch (Throwable e) {
            // Levels stay unknown, which allows SD only.
        } finally {
            if (drm != null) {
                drm.close();
            }
        }
        return levels;
    }
}
