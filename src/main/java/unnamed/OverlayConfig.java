// Base type of the contract's watermark settings as PlaybackController sees them.
package unnamed;

public abstract class OverlayConfig {
}
