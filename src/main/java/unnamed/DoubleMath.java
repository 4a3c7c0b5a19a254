/*
 * Tests doubles for integer and power-of-two shape from their bit patterns, and computes a base-2
 * logarithm rounded up. log2Ceiling checks its input, rescales subnormals, then adds one to the
 * binary exponent unless isPowerOfTwo accepts the value.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleMath {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    public static boolean isMathematicalInteger(double x) {
        // Zero is accepted before the bit test, and NaN and infinities are rejected first by the
        // isFinite check.
        return ObjectUtils.isFinite(x) && (x == 0.0
                || 52 - Long.numberOfTrailingZeros(ObjectUtils.toBits(x)) <= Math.getExponent(x));
    }

    public static boolean isPowerOfTwo(double x) {
        if (x > 0.0 && ObjectUtils.isFinite(x)) {
            long xBits = ObjectUtils.toBits(x);
            if ((xBits & xBits - 1L) == 0L) {
                return true;
            }
        }
        return false;
    }

    public static final int log2Ceiling(double value) {
        // The mode is fixed to CEILING, so only that branch runs. For example, 5.0 has exponent 2
        // and is not a power of two, so the result is 3, while 8.0 keeps its exponent of 3.
        RoundingMode mode = RoundingMode.CEILING;
        boolean inc = false;

        // Zero, negative values, NaN and infinities fail here, so the subnormal branch below never
        // sees zero.
        Preconditions.checkArgument("x must be positive and finite", value > 0.0 && ObjectUtils.isFinite(value));
        int exponent = Math.getExponent(value);
        if (Math.getExponent(value) < -1022) {
            // subnormal value: scale it up by 2^52 and compensate
            return log2Ceiling(value * 4.503599627370496E15) - 52;
        }
        switch (mode) {
            case UNNECESSARY:
                MathChecks.checkRoundingUnnecessary(isPowerOfTwo(value));
                break;
            case FLOOR:
                break;
            case CEILING:
                inc = !isPowerOfTwo(value);
                break;
            case DOWN:
                if (exponent < 0) {
                    inc = true;
                }
                inc &= !isPowerOfTwo(value);
                break;
            case UP:
                if (exponent >= 0) {
                    inc = true;
                }
                inc &= !isPowerOfTwo(value);
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
                // Keeps the significand bits and forces the exponent of 1.0, giving a value in [1,
                // 2). A square above 2 means the value is above the square root of two, so the
                // upper power is the nearer one.
                double x = Double.longBitsToDouble((Double.doubleToRawLongBits(value) & 0xfffffffffffffL) | 0x3ff0000000000000L);
                inc = x * x > 2.0;
                break;
            default:
                throw new AssertionError();
        }
        return inc ? exponent + 1 : exponent;
    }
}
