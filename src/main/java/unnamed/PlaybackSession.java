// Stuck-player detector state: the watched player, its handler, error callbacks and position poller.
package unnamed;

public final class PlaybackSession {
    public MessageHandler messageHandler;
    public PlaybackPlayer player;
    public final TimelinePeriod period = new TimelinePeriod();
    public ErrorCallbacks callbacks;
    public PlaybackPositionPoller poller;

    // The player moved (seek or new timeline): the next poll takes a fresh snapshot.
    public void refresh() {
        if (poller != null) {
            poller.isPolling = false;
        }
    }

    public static void updateState(PlaybackSession session) {
        if (session.poller != null) {
            session.poller.pollPosition();
        }
    }
}
