// Configuration of an analytics session.
package unnamed;

public class SessionConfig {
}
