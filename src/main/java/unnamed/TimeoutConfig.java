// Controller timeout settings (the values are validated in PlaybackController).
package unnamed;

public final class TimeoutConfig extends Settings {
}
