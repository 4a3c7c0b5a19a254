// Stand-in for the Open Measurement SDK's device-volume state.
package unnamed;

public final class AudioState {
    public final VolumeSettings settings = new VolumeSettings();
}
