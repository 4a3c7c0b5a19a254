// Stand-in for the ads SDK's state object (opaque here).
package unnamed;

public final class StateHolder {
}
