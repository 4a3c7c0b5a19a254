// Handles a session result (or other single argument) and returns a value.
package unnamed;

public interface SessionHandler {
    Object handleSession(Object argument);
}
