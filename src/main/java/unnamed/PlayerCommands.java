// Commands the player offers (Media3 Player.Commands), passed to onAvailableCommandsChanged.
package unnamed;

public class PlayerCommands {
}
