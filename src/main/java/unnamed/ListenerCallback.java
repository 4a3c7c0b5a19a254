// Set of event flags a listener wrapper is built from (Media3 FlagSet).
package unnamed;

public class ListenerCallback {
}
