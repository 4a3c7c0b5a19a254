// Frame-rate indicator: the shown rate (-1 unknown); refresh redraws it.
package unnamed;

public abstract class Indicator {
    public float frameRate = -1f;

    public abstract void refresh(boolean animate);
}
