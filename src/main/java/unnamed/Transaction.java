// Time and place of an analytics event (Media3 AnalyticsListener.EventTime).
package unnamed;

public class Transaction {
}
