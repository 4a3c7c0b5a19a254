// List node of a waiting party.
package unnamed;

public class Waiter extends Link {
}
