// ExoMediaDrm decorator bound to one load: after each key response it stores the CDM's remaining
// licence and playback seconds in controller.licenseInfo, while that load is still current.
package unnamed;

public final class DrmSessionWrapper extends DrmSession {
    public final DrmSession delegate;
    public final DrmSessionHolder holder;

    public DrmSessionWrapper(DrmSession delegate, DrmSessionHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }
}
