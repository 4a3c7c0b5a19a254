// Stand-in for Media3 MediaSourceEventListener.EventDispatcher: source event dispatcher: window index and media period.
package unnamed;

public final class DispatchTarget {
    public int index;
    public PeriodKey periodKey;
}
