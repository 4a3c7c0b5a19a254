// Parent of StringHelpers; parses a decimal int, or gives null when the text is not one.
package unnamed;

public abstract class StringBase {
    public static Integer toIntOrNull(String s) {
        try {
            return Integer.valueOf(s, 10);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
