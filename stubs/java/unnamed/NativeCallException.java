// Stand-in for the ads signal program bridge exception, with its error code.
package unnamed;

public final class NativeCallException extends RuntimeException {
    public final int code;

    public NativeCallException(int code, Exception cause) {
        super("code " + code, cause);
        this.code = code;
    }
}
