// Stand-in for Gson TypeAdapter: converts one Java type to and from JSON. Adapters override one read/write pair; the
// other pair passes the same reader or writer (always a JsonTokenReader/Writer) to it.
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class TypeAdapter {
    public Object read(JsonIn reader) throws MalformedURLException, UnknownHostException {
        return read((JsonInput) reader);
    }

    public Object read(JsonInput reader) {
        try {
            return read((JsonIn) reader);
        } catch (IOException e) {
            throw new JsonFailure(e.getMessage(), e);
        }
    }

    public void write(JsonOut writer, Object value) {
        write((JsonOutput) writer, value);
    }

    public void write(JsonOutput writer, Object value) {
        write((JsonOut) writer, value);
    }
}
