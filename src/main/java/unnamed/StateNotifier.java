/*
 * Wakes a PlayerCore's handler with message 2 when the player is active, has work scheduled or has
 * a wakeup pending. When none of these holds, it sends nothing.
 */
package unnamed;

public final class StateNotifier
{
    public final PlayerCore player;

    public StateNotifier(final PlayerCore player) {
        this.player = player;
    }

    public final void notifyIfNeeded() {
        if (player.active || (player.scheduled || player.pendingWakeup)) {
            player.handler.sendEmptyMessage(2);
        }
    }
}
