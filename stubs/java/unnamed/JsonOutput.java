// Stand-in for Gson JsonWriter under the names BoundField and SqlTimeTypeAdapter use (JsonOut).
package unnamed;

public abstract class JsonOutput extends JsonOut {
    public void value(String value) {
        if (value == null) {
            nullValue();
        } else {
            quote(value);
        }
    }
}
