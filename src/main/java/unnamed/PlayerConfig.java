// Player configuration payload (PlayerListener.onConfigChanged).
package unnamed;

public class PlayerConfig {
}
