// Converts a time in microseconds to position units.
package unnamed;

public interface PositionConverter {
    long toPositionUnits(long timeUs);
}
