// Stand-in for Gson JsonReader under the names BoundField and SqlTimeTypeAdapter use (JsonIn).
package unnamed;

public abstract class JsonInput extends JsonIn {
    public JsonInput(String json) {
        super(json);
    }

    public int peekToken() {
        return peek();
    }

    public void skipNullValue() {
        nextNull();
    }
}
