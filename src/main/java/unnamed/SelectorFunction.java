// The Throwable::getCause function for walking a cause chain.
package unnamed;

import java.util.function.Function;

public class SelectorFunction implements Function {
    public SelectorFunction(int kind) {
    }

    @Override
    public Object apply(Object throwable) {
        return ((Throwable) throwable).getCause();
    }
}
