/*
 * Static string helpers: one is a case-insensitive equality that is false when the first argument
 * is null; the other replaces underscores with dashes.
 */
package unnamed;

public abstract class StringHelpers extends StringBase {
    public static boolean equalsIgnoreCaseNullSafe(String st1, String st2) {
        if (st1 == null) return false;
        return st1.equalsIgnoreCase(st2);
    }

    public static String underscoresToDashes(String s) {
        // Calling getClass makes a null input throw NullPointerException at once.
        s.getClass();
        String result = s.replace('_', '-');
        result.getClass();
        return result;
    }
}
