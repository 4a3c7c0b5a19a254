// Information about one load (Media3 LoadEventInfo) as load-event tasks carry it.
package unnamed;

public class LoadInfo extends LoadEventDetails {
}
