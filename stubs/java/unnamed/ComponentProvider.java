// Stand-in for a provider the ads signal program bridge is built with (opaque here).
package unnamed;

public final class ComponentProvider {
}
