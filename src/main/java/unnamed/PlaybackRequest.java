// A playback request: platform capabilities plus the caller's DRM preferences (a copyable data class).
package unnamed;

import java.util.Map;

public final class PlaybackRequest extends PlatformInfo {
    public String platform;
    public String widevineLicenseUrl;
    public String wiseplayLicenseUrl;
    public String licenseToken;
    public Map<String, String> drmHeaders;
    // Built by DrmHelpers.buildDrmConfig for the resolved scheme.
    public Object drmConfig;

    public PlaybackRequest(String platform, int maxHeight) {
        super(platform, maxHeight);
        this.platform = platform;
    }

    // Kotlin copy$default: a clear bit in mask means the argument replaces the field
    // (bit 3 drmConfig, bit 5 drmHeaders; the Object is the unused default marker).
    public static PlaybackRequest copyWithDrm(PlaybackRequest request, Object drmConfig, Map headers, Object marker,
            int mask) {
        PlaybackRequest copy = copy(request);
        if ((mask & 8) == 0) {
            copy.drmConfig = drmConfig;
        }
        if ((mask & 32) == 0) {
            copy.drmHeaders = headers;
        }
        return copy;
    }

    // Same for bit 6 maxHeight, bit 7 secureDecoder and bit 9 watermarkVersion.
    public static PlaybackRequest copyWithFlags(PlaybackRequest request, int maxHeight, boolean secureDecoder,
            Integer watermarkVersion, int mask) {
        PlaybackRequest copy = copy(request);
        if ((mask & 64) == 0) {
            copy.maxHeight = maxHeight;
        }
        if ((mask & 128) == 0) {
            copy.secureDecoder = secureDecoder;
        }
        if ((mask & 512) == 0) {
            copy.watermarkVersion = watermarkVersion;
        }
        return copy;
    }

    private static PlaybackRequest copy(PlaybackRequest request) {
        try {
            return (PlaybackRequest) request.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
