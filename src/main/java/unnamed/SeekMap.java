// Seek map of a stream (Media3 SeekMap).
package unnamed;

public interface SeekMap {
    boolean isSeekable();

    boolean isLive();

    SeekPoints getSeekPoints(long timeUs);

    long getDurationUs();
}
