// The contract's watermark: the mark text and the layers OverlayView draws it with.
package unnamed;

import java.util.List;

public final class WatermarkConfig extends OverlayConfig {
    public final String text;
    public final List<WatermarkLayer> layers;

    public WatermarkConfig(String text, List<WatermarkLayer> layers) {
        this.text = text;
        this.layers = layers;
    }
}
