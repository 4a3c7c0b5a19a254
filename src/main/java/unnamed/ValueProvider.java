/*
 * Subclasses supply getValue, and toString prints that value, so a null value makes toString
 * throw.
 */
package unnamed;

public abstract class ValueProvider {
    public abstract Object getValue();

    @Override
    public final String toString() {
        return getValue().toString();
    }
}
