// True when the text is empty or only whitespace (a null counts as blank).
package unnamed;

public class StringChecks {
    public static boolean isBlank(String s) {
        return s == null || s.chars().allMatch(Character::isWhitespace);
    }
}
