// A one-element list, and a list as JSON array text.
package unnamed;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class ListUtilsKt {
    public static List listOf(Object value) {
        return Collections.singletonList(value);
    }

    public static String serialize(List items) {
        return new JSONArray(items).toString();
    }
}
