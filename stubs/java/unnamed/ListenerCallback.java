// Stand-in for Media3 FlagSet: set of event flags a listener wrapper is built from.
package unnamed;

public class ListenerCallback {
}
