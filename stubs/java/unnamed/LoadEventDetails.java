// Stand-in for Media3 LoadEventInfo: information about one load.
package unnamed;

public class LoadEventDetails {
}
