// Provider handed to ExecutorBackedLoader.
package unnamed;

public class LoadProvider {
}
