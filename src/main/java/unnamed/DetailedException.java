/*
 * Exception with an extra detail string. Setting flag bit 32 drops the cause.
 */
package unnamed;

public final class DetailedException extends Exception {
    public final String detail;

    public DetailedException(String detail, String message, Throwable cause, int flags) {
        super(message, (flags & 32) != 0 ? null : cause);
        this.detail = detail;
    }
}
