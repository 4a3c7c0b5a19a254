// Base type of the controller's settings as PlaybackDispatcher reads them.
package unnamed;

public class Settings {
}
