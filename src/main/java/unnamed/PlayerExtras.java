// Extras payload (PlayerListener.onExtrasChanged / onExtrasReceived).
package unnamed;

public class PlayerExtras {
}
