// A pair: name (first) and value (second); for error classification also read as category/stage.
package unnamed;

import java.io.Serializable;

public class HttpHeader implements Serializable {
    public final Object name;
    public final Object value;
    public String category;
    public String stage;

    public HttpHeader(Object name, Object value) {
        this.name = name;
        this.value = value;
    }

    public HttpHeader(String name, String value) {
        this((Object) name, value);
        this.category = name;
        this.stage = value;
    }
}
