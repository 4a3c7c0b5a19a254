// The Throwable::getCause function for walking a cause chain, as Logger is.
package unnamed;

public class SelectorFunction extends Logger {
    public SelectorFunction(int kind) {
        super(kind);
    }
}
