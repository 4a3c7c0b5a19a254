// Source event dispatcher (Media3 MediaSourceEventListener.EventDispatcher): window index and media period.
package unnamed;

public final class DispatchTarget {
    public int index;
    public PeriodKey periodKey;
}
