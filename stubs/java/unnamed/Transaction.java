// Stand-in for Media3 AnalyticsListener.EventTime: time and place of an analytics event.
package unnamed;

public class Transaction {
}
