// Information about one load (Media3 LoadEventInfo).
package unnamed;

public class LoadEventDetails {
}
