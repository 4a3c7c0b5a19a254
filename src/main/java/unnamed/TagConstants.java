// Log tags and Media3-style statics: radix-36 keys, clamping, µs to ms, zlib inflation.
package unnamed;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class TagConstants {
    public static final String TAG = "DrmXPlayer";
    public static final String DEFAULT_TAG = TAG;

    public static String toKey(int value) {
        return Integer.toString(value, Character.MAX_RADIX);
    }

    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    // C.TIME_UNSET and C.TIME_END_OF_SOURCE pass through unchanged.
    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    // Inflates the rest of input into output (data and limit); false when the data is not complete zlib.
    public static boolean inflate(ParsableBuffer input, ParsableBuffer output, Inflater inflater) {
        int available = input.bytesLeft();
        if (available <= 0) return false;
        byte[] out = output.data;
        if (out == null || out.length < available) out = new byte[available * 2];
        inflater.setInput(input.data, input.position, available);
        try {
            int size = 0;
            while (true) {
                size += inflater.inflate(out, size, out.length - size);
                if (inflater.finished()) {
                    output.setData(size, out);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) return false;
                if (size == out.length) out = Arrays.copyOf(out, out.length * 2);
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
