/*
 * Wraps one scalar value, which is a Boolean, a Number or a String, and converts it on demand to
 * the form the caller asks for. The numeric getters work across kinds. A String becomes a
 * LazilyParsedNumber, and a Number is rendered through its own toString, so getAsDouble and
 * getAsBigInteger accept both. equals and hashCode compare by numeric meaning rather than by boxed
 * type, so Integer 5 and Long 5 are equal and both hash to 5.
 */
package unnamed;

import java.util.Objects;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public final class JsonPrimitive extends JsonElement {

    /**
     * Always non-null and always one of the three constructor types. Every getter dispatches on
     * its runtime class.
     */
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitive(String string) {
        Objects.requireNonNull(string);
        this.value = string;
    }

    /**
     * A String is wrapped without being parsed, so malformed text fails only when the returned
     * number is read. A Boolean throws UnsupportedOperationException.
     */
    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            return new LazilyParsedNumber((String) serializable);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        throw new AssertionError("Unexpected value type: " + serializable.getClass());
    }

    /**
     * A Boolean goes through getAsString, so true becomes "true" and Double.parseDouble throws
     * NumberFormatException.
     */
    public final double getAsDouble() {
        if (value instanceof Number) {
            return getAsNumber().doubleValue();
        } else {
            return Double.parseDouble(getAsString());
        }
    }

    /**
     * Integral boxes are widened through longValue. Anything else is rendered as text first, so a
     * Double 1.5 becomes "1.5" and the BigInteger constructor rejects it with
     * NumberFormatException.
     */
    public final BigInteger getAsBigInteger() {
        Serializable serializable = value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        } else if (isIntegral(this)) {
            return BigInteger.valueOf(getAsNumber().longValue());
        } else {
            String asString = getAsString();
            NumberParsing.checkNumberString(asString);
            return new BigInteger(asString);
        }
    }

    /**
     * Only BigInteger and the fixed-width integer boxes count as integral. Float, Double,
     * BigDecimal and LazilyParsedNumber do not, even when they hold a whole value such as 2.0.
     */
    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        Serializable serializable = jsonPrimitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            return (number instanceof BigInteger)
                    || (number instanceof Long)
                    || (number instanceof Integer)
                    || (number instanceof Short)
                    || (number instanceof Byte);
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        }
        JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
        Serializable serializable = this.value;
        Serializable serializable2 = jsonPrimitive.value;
        if (serializable == null) {
            return serializable2 == null;
        }
        // Two integral values compare by long value unless either one is a BigInteger. In that
        // case both are widened to BigInteger, so values beyond the long range are not truncated.
        if (isIntegral(this) && isIntegral(jsonPrimitive)) {
            if ((!(serializable instanceof BigInteger) && !(serializable2 instanceof BigInteger))) {
                return getAsNumber().longValue() == jsonPrimitive.getAsNumber().longValue();
            }
            return getAsBigInteger().equals(jsonPrimitive.getAsBigInteger());
        } else if ((serializable instanceof Number) && (serializable2 instanceof Number)) {
            if ((serializable instanceof BigDecimal) && (serializable2 instanceof BigDecimal)) {
                BigDecimal x = serializable instanceof BigDecimal
                        ? (BigDecimal) serializable
                        : NumberParsing.parseBigDecimal(getAsString());
                BigDecimal y =
                        serializable2 instanceof BigDecimal
                                ? (BigDecimal) serializable2
                                : NumberParsing.parseBigDecimal(jsonPrimitive.getAsString());
                if (x.compareTo(y) == 0) {
                    return true;
                }
                return false;
            }
            // Mixed numeric kinds fall back to comparing doubles, so Integer 2 equals Double 2.0.
            // Two NaN values also count as equal, although NaN == NaN is false in Java.
            double d = getAsDouble();
            double d2 = jsonPrimitive.getAsDouble();
            if (d == d2 || (Double.isNaN(d) && Double.isNaN(d2))) {
                return true;
            }
            return false;
        } else {
            // Strings and Booleans use their own equals, so the string "1" never equals the number
            // 1.
            return serializable.equals(serializable2);
        }
    }

    @Override
    public final int hashCode() {
        Serializable serializable = this.value;
        if (serializable == null) {
            return 31;
        }
        long doubleToLongBits;
        if (isIntegral(this)) {
            // Through the double that equals compares, so 5 and 5.0 share a hash.
            doubleToLongBits = (long) getAsNumber().doubleValue();
        } else if (serializable instanceof Number) {
            double d = getAsNumber().doubleValue();
            doubleToLongBits = d == (long) d ? (long) d : Double.doubleToLongBits(d);
        } else {
            return serializable.hashCode();
        }
        // Folds the 64-bit value into 32 bits the same way Long.hashCode does. For an integral 5
        // the high half is 0, so the hash is 5.
        return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
    }
}
