/*
 * JsonOut under the names BoundField and SqlTimeTypeAdapter use.
 */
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
