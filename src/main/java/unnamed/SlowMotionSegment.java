// One slow-motion segment (Media3 SlowMotionData.Segment): start and end in ms.
package unnamed;

public final class SlowMotionSegment {
    public long start;
    public long end;
}
