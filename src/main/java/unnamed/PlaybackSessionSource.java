// Fetches a playback session (the contract) for the SDK dispatcher.
package unnamed;

public interface PlaybackSessionSource {
    Object fetchSession() throws Exception;
}
