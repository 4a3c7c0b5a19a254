// The chain of contexts from a context through its base contexts.
package unnamed;

import android.content.Context;

public class Sequences {
    public static GeneratorSequence generate(Context seed, Functions next) {
        return new GeneratorSequence(seed, next);
    }
}
