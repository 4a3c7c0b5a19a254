// Error of the playback SDK: a machine code (also the reported event detail) and a user message.
package unnamed;

public final class PlaybackError extends RuntimeException {
    public final String errorCode;
    public final String detail;

    public PlaybackError(String code, String message) {
        this(code, message, null);
    }

    public PlaybackError(String code, Object message, Throwable cause) {
        super((String) message, cause);
        this.errorCode = code;
        this.detail = code;
    }

    // Kotlin default-argument form; the mask only marks omitted arguments.
    public PlaybackError(Object code, Object message, Object cause, int mask) {
        this((String) code, message, (Throwable) cause);
    }
}
