/*
 * Abstract subtype of BaseGestureHandler with no members of its own.
 */
package unnamed;

public abstract class AbstractSceneController extends BaseGestureHandler {
}
