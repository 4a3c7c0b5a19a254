// Chained comparison: the first non-zero result wins (false sorts before true).
package unnamed;

public class ComparisonChain {
    public static final ComparisonChain comparisonChain = new ComparisonChain(0);
    public final int result;

    public ComparisonChain(int result) {
        this.result = result;
    }

    public ComparisonChain compare(boolean left, boolean right) {
        return result != 0 ? this : new ComparisonChain(Boolean.compare(left, right));
    }

    public int result() {
        return result;
    }
}
