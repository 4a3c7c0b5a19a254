// Stand-in for the Open Measurement SDK's view-geometry JSON.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object of a view's x, y, width and height.
 */
public final class DeviceInfoFactory {
    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException e) {
            ParserUtils.logError("Error with creating viewStateObject", e);
        }
        return json;
    }
}
