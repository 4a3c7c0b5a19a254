// Receives the errors the playback SDK shows to the user.
package unnamed;

public interface ErrorCallback {
    void showError(PlaybackError error);
}
