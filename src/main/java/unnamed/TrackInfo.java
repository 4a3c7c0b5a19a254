// The current source selection: licence height cap and track types, plus the device's DRM levels.
package unnamed;

import java.util.List;

/**
 * Holds one source selection's fields plus the device's security and HDCP levels.
 * TrackSupport.isTrackAllowed reads maxHeight, drmSystem, the two levels and licensedOutputs
 * together to decide whether a video height may play.
 */
public final class TrackInfo implements TrackSource {
    public final String sourceId;
    public final String label;
    public final String drmSystem;
    /**
     * Upper bound on video height. Tracks taller than this fail isTrackAllowed whatever the output
     * mask and licence list say.
     */
    public final int maxHeight;
    public final List headers;
    // Licensed track types (the contract's allowedTrackTypes).
    public final List licensedOutputs;
    public final String sourceUrl;
    // "streaming".
    public final String deliveryMode;
    public final DrmXPresentation options;
    public final String securityLevel;
    public final String hdcpLevel;

    public TrackInfo(String sourceId, String label, String drmSystem, int maxHeight, List headers, String sourceUrl,
            String deliveryMode, DrmXPresentation options) {
        this.sourceId = sourceId;
        this.label = label;
        this.drmSystem = drmSystem;
        this.maxHeight = maxHeight;
        this.headers = headers;
        this.licensedOutputs = headers;
        this.sourceUrl = sourceUrl;
        this.deliveryMode = deliveryMode;
        this.options = options;
        // The levels are looked up once, when the object is built, from the device capabilities
        // for this DRM system. Element 0 becomes the security level and element 1 the HDCP level;
        // both later feed DrmCapabilities.outputMask.
        String[] levels = DrmCapabilities.deviceLevels(DrmInfo.forSystem(drmSystem));
        this.securityLevel = levels[0];
        this.hdcpLevel = levels[1];
    }
}
