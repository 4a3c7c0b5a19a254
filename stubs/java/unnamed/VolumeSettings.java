// Stand-in for the Open Measurement SDK's volume settings.
package unnamed;

public final class VolumeSettings {
    public float volume;
    public AdSessionRegistry registry;
}
