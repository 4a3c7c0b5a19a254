// Stand-in for Media3 SeekMap: seek map of a stream.
package unnamed;

public interface SeekMap {
    boolean isSeekable();

    boolean isLive();

    SeekPoints getSeekPoints(long timeUs);

    long getDurationUs();
}
