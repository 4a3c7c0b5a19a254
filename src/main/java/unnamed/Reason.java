// Payload carried by ActionRunnable into its AnalyticsPayload event.
package unnamed;

public class Reason {
}
