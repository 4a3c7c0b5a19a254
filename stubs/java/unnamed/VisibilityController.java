// Stand-in for the media engine's controller-visibility listener (Media3 PlayerView.ControllerVisibilityListener).
package unnamed;

public interface VisibilityController {
    void setVisibility(int visibility);
}
