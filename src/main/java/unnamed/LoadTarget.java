// Destination handed to ExecutorBackedLoader.
package unnamed;

public class LoadTarget {
}
