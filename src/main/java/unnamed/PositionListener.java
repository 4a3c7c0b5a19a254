/*
 * Extends Listener with one callback that takes a long position in milliseconds.
 */
package unnamed;

public interface PositionListener extends Listener {

    void onPositionChanged(long positionMs);
}
