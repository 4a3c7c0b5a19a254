/*
 * Per-model playback profile: the largest video height asked for in the session request, and
 * whether the video must go to a secure surface (which also brings the overlay controller).
 */
package unnamed;

public final class DeviceProfile {
    public final int maxHeight;
    public final boolean secureOutput;

    public DeviceProfile(int maxHeight, boolean secureOutput) {
        this.maxHeight = maxHeight;
        this.secureOutput = secureOutput;
    }
}
