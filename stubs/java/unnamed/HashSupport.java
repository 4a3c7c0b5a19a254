// Stand-in for the IMA ad data hash, matching FilterUtils.equal.
package unnamed;

public final class HashSupport {
    public static int compute(PayloadHandler ad) {
        return ad.toString().hashCode();
    }
}
