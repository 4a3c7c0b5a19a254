// Marker state a QueueRef holds while nothing has been appended.
package unnamed;

public class Sentinel {
}
