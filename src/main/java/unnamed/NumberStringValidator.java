/*
 * Length limit for number strings before BigInteger parsing.
 */
package unnamed;

public final class NumberStringValidator {
    public static void checkLength(String text) {
        NumberParsing.checkNumberString(text);
    }
}
