// View holder showing the frame-rate indicator.
package unnamed;

public final class HolderView {
    public Indicator indicator;
}
