// Same as GeneratorSequence.
package unnamed;

import java.util.function.Function;

/**
 * Behaves like GeneratorSequence: it yields seed, then each result of next, and ends before the
 * first null.
 */
public class ElementSequence extends GeneratorSequence {
    public ElementSequence(Object seed, Function next) {
        super(seed, next);
    }
}
