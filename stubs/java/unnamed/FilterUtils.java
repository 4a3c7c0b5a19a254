// Stand-in for the IMA ad data equality: equal when all printed fields are equal.
package unnamed;

public final class FilterUtils {
    public static boolean equal(PayloadHandler ad, Object other) {
        return other instanceof PayloadHandler && ((PayloadHandler) other).kind == ad.kind
                && ad.toString().equals(other.toString());
    }
}
