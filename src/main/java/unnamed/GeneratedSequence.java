// Same as GeneratorSequence.
package unnamed;

import java.util.function.Function;

/**
 * Same behaviour as GeneratorSequence: it yields seed, then each result of next, and ends before
 * the first null.
 */
public class GeneratedSequence extends GeneratorSequence {
    public GeneratedSequence(Object seed, Function next) {
        super(seed, next);
    }
}
