// Same checks as Preconditions.
package unnamed;

public class StateChecks extends Preconditions {
}
