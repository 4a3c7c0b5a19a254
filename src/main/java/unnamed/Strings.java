// True when the text is empty or only whitespace (a null counts as blank).
package unnamed;

public class Strings {
    public static boolean isBlankString(String s) {
        return StringChecks.isBlank(s);
    }
}
