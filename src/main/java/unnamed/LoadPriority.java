// Priority handed to ExecutorBackedLoader.
package unnamed;

public class LoadPriority {
}
