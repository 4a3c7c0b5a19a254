// Same checks as Preconditions.
package unnamed;

public class Checks extends Preconditions {
}
