/*
 * Checked narrowing of long to int.
 */
package unnamed;

public final class IntCasts {
    public static int narrow(long value) {
        int result = (int) value;
        if (result != value) {
            throw new IllegalArgumentException("Out of int range: " + value);
        }
        return result;
    }
}
