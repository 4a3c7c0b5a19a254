// Resume settings of the controller; the position store is PlayerPreferences.
package unnamed;

public final class ResumeConfig {
}
