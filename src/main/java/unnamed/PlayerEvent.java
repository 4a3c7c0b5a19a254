// Player event payload (PlayerListener.onPlayerEvent).
package unnamed;

public class PlayerEvent {
}
