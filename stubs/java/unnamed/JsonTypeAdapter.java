// Stand-in for Gson TypeAdapter whose subclass reads from a JsonTokenReader and writes to a JsonTokenWriter.
package unnamed;

public abstract class JsonTypeAdapter extends TypeAdapter {
    public abstract Object read(JsonTokenReader reader);

    public abstract void write(JsonTokenWriter writer, Object value);

    @Override
    public Object read(JsonInput reader) {
        return read((JsonTokenReader) reader);
    }

    @Override
    public void write(JsonOutput writer, Object value) {
        write((JsonTokenWriter) writer, value);
    }
}
