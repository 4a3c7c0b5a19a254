// Base URL of a stream (Media3 DASH BaseUrl): service location, priority (lower first) and weight.
package unnamed;

public final class ServerUrl {
    public String serviceLocation;
    public int priority;
    public int weight;
}
