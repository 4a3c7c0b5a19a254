// Stand-in for Gson JsonReader, the one to construct: JsonIn with the names of all its callers.
package unnamed;

public final class JsonTokenReader extends JsonInput {
    public JsonTokenReader(String json) {
        super(json);
    }

    public void consumeNull() {
        nextNull();
    }
}
