/*
 * Player view defaults shared by both activities, and the Longs.hashCode helper.
 */
package unnamed;

public final class AdvertisingParser {
    public static void applyDefaults(PlayerView view) {
        configure(view);
    }

    // Black behind letterboxed video, and the screen stays on while the player is shown.
    public static void configure(PlayerView view) {
        view.setBackgroundColor(0xFF000000);
        view.setKeepScreenOn(true);
    }

    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
