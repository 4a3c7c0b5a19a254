// Stand-in for Media3 DASH BaseUrl: base URL of a stream: service location, priority (lower first) and weight.
package unnamed;

public final class ServerUrl {
    public String serviceLocation;
    public int priority;
    public int weight;
}
