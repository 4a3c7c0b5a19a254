// Stand-in for the ads signals collector (opaque here).
package unnamed;

public final class SignalsBuilder {
}
