// Player defaults of the controller (the default languages are applied in PlaybackController.load).
package unnamed;

public final class PlayerDefaults {
}
