// Stand-in for Media3 Player.Events: events of one flushed batch, passed to onEvents.
package unnamed;

public class PlayerEvents {
}
