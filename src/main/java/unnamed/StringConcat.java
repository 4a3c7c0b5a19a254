// Appends a number to a prefix, e.g. ("break-", 2) gives "break-2".
package unnamed;

public class StringConcat {
    public static String prefixed(int number, String prefix) {
        return prefix + number;
    }
}
