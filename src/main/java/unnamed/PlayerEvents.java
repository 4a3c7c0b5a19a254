// Events of one flushed batch (Media3 Player.Events), passed to onEvents.
package unnamed;

public class PlayerEvents {
}
