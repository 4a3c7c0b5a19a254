/*
 * sRGB / XYZ / CAM16 cone matrices and sRGB linearization (AndroidX CamUtils); also reads the
 * optional "presentation" object of the playback contract (poster, thumbnails).
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ColorMatrices {
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};
    public static final float[][] XYZ_TO_CONE = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] CONE_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};

    // An sRGB channel 0..255 to linear light 0..100.
    public static float linearize(int channel) {
        float value = channel / 255.0f;
        return (value <= 0.04045f ? value / 12.92f : (float) Math.pow((value + 0.055f) / 1.055f, 2.4)) * 100.0f;
    }

    // Absent object gives null; a blank or null poster gives null; thumbnails keep their order.
    public static DrmXPresentation parsePresentation(JSONObject json) {
        if (json == null) {
            return null;
        }
        String poster = json.isNull("poster") ? null : json.optString("poster").trim();
        ArrayList thumbnails = new ArrayList();
        JSONArray items = json.optJSONArray("thumbnails");
        for (int i = 0; items != null && i < items.length(); i++) {
            if (!items.isNull(i)) {
                thumbnails.add(items.opt(i));
            }
        }
        return new DrmXPresentation(poster == null || poster.isEmpty() ? null : poster, thumbnails);
    }
}
