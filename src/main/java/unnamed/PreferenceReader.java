// Player preferences as the session dispatcher holds them (see PlayerPreferences).
package unnamed;

public abstract class PreferenceReader {
}
