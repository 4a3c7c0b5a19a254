// Reads a whole reader; closes a stream after a failure, keeping the close error as suppressed.
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    public static String readText(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[8192];
        for (int n; (n = reader.read(buffer)) != -1; ) sb.append(buffer, 0, n);
        return sb.toString();
    }

    public static void closeFinally(Closeable c, Throwable cause) throws IOException {
        if (c == null) return;
        if (cause == null) {
            c.close();
            return;
        }
        try {
            c.close();
        } catch (Throwable t) {
            cause.addSuppressed(t);
        }
    }
}
