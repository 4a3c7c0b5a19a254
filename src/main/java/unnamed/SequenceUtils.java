// Cause-chain sequences, and a sequence into a list.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequenceUtils {
    public static ElementSequence generate(Throwable seed, Logger next) {
        return new ElementSequence(seed, next);
    }

    public static GeneratedSequence generateSequence(Throwable seed, SelectorFunction next) {
        return new GeneratedSequence(seed, next);
    }

    public static List<Throwable> toList(Object sequence) {
        List<Throwable> out = new ArrayList<>();
        // The argument is cast to Sequence and each element to Throwable, so a wrong type throws
        // ClassCastException. The whole sequence is drained, so it must end.
        for (Iterator it = ((Sequence) sequence).iterator(); it.hasNext(); ) out.add((Throwable) it.next());
        return out;
    }
}
