// Stand-in for Gson NumberLimits: limits for numbers read from JSON text: at most 10000 characters and a decimal scale
// below 10000.
package unnamed;

import java.math.BigDecimal;

public final class NumberParsing {
    public static void checkNumberString(String text) {
        if (text.length() > 10000) {
            throw new NumberFormatException("Number string too large: " + text.substring(0, 30) + "...");
        }
    }

    public static BigDecimal parseBigDecimal(String text) {
        checkNumberString(text);
        BigDecimal value = new BigDecimal(text);
        if (Math.abs((long) value.scale()) >= 10000) {
            throw new NumberFormatException("Number has unsupported scale: " + text);
        }
        return value;
    }
}
