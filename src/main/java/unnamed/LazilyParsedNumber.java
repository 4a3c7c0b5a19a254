/*
 * Stores number text without parsing it and parses again on every conversion call, so malformed
 * text is accepted at construction and fails only when read. equals and hashCode use the raw text,
 * so "1.0" and "1" are not equal.
 */
package unnamed;

public final class LazilyParsedNumber extends Number {

    public final String text;

    public LazilyParsedNumber(String text) {
        this.text = text;
    }

    @Override
    public final double doubleValue() {
        return Double.parseDouble(this.text);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazilyParsedNumber)) {
            return false;
        }
        LazilyParsedNumber lazilyParsedNumber = (LazilyParsedNumber) obj;
        return this.text.equals(lazilyParsedNumber.text);
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    /**
     * Tries int, then long, then NumberParsing.parseBigDecimal. "3000000000" overflows int but
     * parses as a long, and the cast to int wraps it to -1294967296.
     */
    @Override
    public final int intValue() {
        String str = this.text;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException unused2) {
                return NumberParsing.parseBigDecimal(str).intValue();
            }
        }
    }

    @Override
    public final long longValue() {
        String str = this.text;
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return NumberParsing.parseBigDecimal(str).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
