/*
 * JsonIn under the names BoundField and SqlTimeTypeAdapter use.
 */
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
