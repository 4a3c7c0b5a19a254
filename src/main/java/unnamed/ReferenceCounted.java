// Base of atomic counter helpers (release), plus readText and Guava's smeared hash.
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;

public abstract class ReferenceCounted {
    public abstract int release(CountedReference ref);

    public static String readText(BufferedReader reader) throws IOException {
        return IoUtils.readText(reader);
    }

    public static int hashOf(Object o) {
        int h = o == null ? 0 : o.hashCode();
        return 0x1b873593 * Integer.rotateLeft(h * 0xcc9e2d51, 15);
    }
}
