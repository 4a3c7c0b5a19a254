// Rounding check of DoubleMath.
package unnamed;

public class MathChecks {
    public static void checkRoundingUnnecessary(boolean exact) {
        // The caller passes whether the value was already exact; false throws ArithmeticException.
        if (!exact) throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
    }
}
