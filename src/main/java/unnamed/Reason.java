// Payload carried by ActionRunnable into its Log3 event.
package unnamed;

public class Reason {
}
