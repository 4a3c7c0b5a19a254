/*
 * Holds an object in its pattern field and treats it as a java.util.regex Pattern for whole-string
 * matching. The string constructor compiles its argument at once, so an invalid expression fails
 * there with PatternSyntaxException.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// mode 0 holds an arbitrary value, mode 1 holds a compiled Pattern
public final class PatternWrapper implements Serializable {
    public final int mode;
    public Object pattern;

    public PatternWrapper() {
        this.mode = 0;
    }

    public PatternWrapper(String regex) {
        this.mode = 1;
        Pattern compiled = Pattern.compile(regex);
        compiled.getClass();
        this.pattern = compiled;
    }

    /**
     * Returns null unless the entire input matches, because matches is used rather than find. On
     * success it wraps the matcher and the input in an Owner.
     */
    public Owner match(String input) {
        Matcher matcher = ((Pattern) this.pattern).matcher(input);
        matcher.getClass();
        if (!matcher.matches()) {
            return null;
        }
        return new Owner(matcher, input);
    }

    @Override
    public final String toString() {
        // Mode 0 goes through String.valueOf, so a null value prints as "null". Other modes print
        // the regular expression's source text.
        switch (this.mode) {
            case 0:
                return String.valueOf(this.pattern);
            default:
                String pattern = ((Pattern) this.pattern).toString();
                pattern.getClass();
                return pattern;
        }
    }
}
