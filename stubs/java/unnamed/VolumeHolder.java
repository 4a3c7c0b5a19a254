// Stand-in for the Open Measurement SDK's device-volume observer.
package unnamed;

public final class VolumeHolder {
    public final AudioState state = new AudioState();
}
