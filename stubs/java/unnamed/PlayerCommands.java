// Stand-in for Media3 Player.Commands: commands the player offers, passed to onAvailableCommandsChanged.
package unnamed;

public class PlayerCommands {
}
