// Stand-in for the gesture/scene handler base of AbstractSceneController.
package unnamed;

public class BaseGestureHandler {
}
