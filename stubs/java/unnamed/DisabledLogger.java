// Stand-in for the ads SDK's Clearcut logger when logging is off: it logs nothing.
package unnamed;

public final class DisabledLogger {
}
