// Stand-in for the ads SDK's click-URL signal exception.
package unnamed;

public final class AdUriException extends RuntimeException {
    public AdUriException(String message) {
        super(message);
    }
}
