// Stand-in for the media engine's playback parameters (Media3 PlaybackParameters).
package unnamed;

public final class SpeedSettings {
    public final float speed;
    public final float pitch;

    public SpeedSettings(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
