// Stand-in for the ads signals context (opaque here).
package unnamed;

public final class SignalContext {
}
