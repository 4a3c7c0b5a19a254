// Stand-in for Media3 SlowMotionData.Segment: one slow-motion segment: start and end in ms.
package unnamed;

public final class SlowMotionSegment {
    public long start;
    public long end;
}
