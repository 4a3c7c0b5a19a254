// Predicate on int states.
package unnamed;

public interface StateFilter {
    boolean isBinaryValue(int value);
}
