// Throw helpers, and (as an instance) the "next context" function: a ContextWrapper's base context, else null.
package unnamed;

import android.content.ContextWrapper;

import java.util.function.Function;

public class Functions implements Function {
    public Functions(int kind) {
    }

    @Override
    public Object apply(Object context) {
        return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
