// Stand-in for Media3 LoadEventInfo: information about one load as load-event tasks carry it.
package unnamed;

public class LoadInfo extends LoadEventDetails {
}
