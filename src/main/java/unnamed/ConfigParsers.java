// Playback Contract v1 parsers for the reporting and watermark blocks.
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the optional reporting and watermark JSON blocks into config objects, returning null when
 * a block is absent and throwing IllegalArgumentException on values out of range; parseWatermark
 * brings its accepted shapes to one text plus a layer array before each layer goes through
 * parseLayer.
 */
public final class ConfigParsers {
    // Optional; endpoint (or url) must be a plain https URL, token is optional.
    public static ReportingConfig parseReporting(JSONObject json) {
        // An absent "enabled" counts as true, so only an explicit false turns reporting off.
        if (json == null || !json.optBoolean("enabled", true)) {
            return null;
        }
        // "url" is read only when "endpoint" is absent.
        String endpoint = json.optString("endpoint", json.optString("url"));
        SessionParsers.requireNonBlank(endpoint, "reporting.endpoint");
        if (!HttpClient.isSafeUrl(endpoint)) {
            throw new IllegalArgumentException("Invalid reporting.endpoint.");
        }
        String token = json.optString("token");
        // A token of only whitespace becomes null; any other token is kept untrimmed.
        return new ReportingConfig(endpoint, token.trim().isEmpty() ? null : token);
    }

    // Optional; an object {text, layers:[...]} (without layers it is itself the one layer), or an
    // array of layers whose first entry carries the text.
    public static WatermarkConfig parseWatermark(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        JSONArray layers;
        JSONObject head;
        if (value instanceof JSONArray) {
            layers = (JSONArray) value;
            // If the first entry is not an object, head is null and so is text.
            head = layers.optJSONObject(0);
        } else if (value instanceof JSONObject) {
            head = (JSONObject) value;
            layers = head.optJSONArray("layers");
            if (layers == null) {
                // Example: {"text":"ID","rows":2} becomes one layer whose rows is 2, and the text
                // is read from the same object.
                layers = new JSONArray().put(head);
            }
        } else {
            throw new IllegalArgumentException("Invalid watermark.");
        }
        String text = head != null ? head.optString("text") : null;
        SessionParsers.requireNonBlank(text, "watermark.text");
        // Limits: 1 to 8 layers and at most 200 text characters.
        if (layers.length() < 1 || layers.length() > 8 || text.length() > 200) {
            throw new IllegalArgumentException("Invalid watermark.");
        }
        List<WatermarkLayer> list = new ArrayList<>();
        for (int i = 0; i < layers.length(); i++) {
            JSONObject layer = layers.optJSONObject(i);
            if (layer == null) {
                // Every entry must be an object; one null or string entry rejects the whole
                // watermark.
                throw new IllegalArgumentException("Invalid watermark layer.");
            }
            list.add(parseLayer(layer));
        }
        return new WatermarkConfig(text, list);
    }

    // interval/period in seconds; angle in degrees; color "#RRGGBB", "#AARRGGBB" or an ARGB int.
    private static WatermarkLayer parseLayer(JSONObject json) {
        Object colorValue = json.opt("color");
        int color;
        if (colorValue instanceof String) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read.
            color = Color.parseColor((String) colorValue);
        } else if (colorValue instanceof Number) {
            color = ((Number) colorValue).intValue();
        } else {
            // An absent color, or one that is neither a string nor a number, falls back to opaque
            // white.
            color = Color.WHITE;
        }
        float fontSize = (float) json.optDouble("fontSize", 16.0);
        float opacity = (float) json.optDouble("opacity", 0.25);
        double interval = json.optDouble("interval", 0.0);
        double period = json.optDouble("period", 0.0);
        int rows = json.optInt("rows", 3);
        int columns = json.optInt("columns", 3);
        float angle = (float) json.optDouble("angle", -30.0);
        // Written as negated ranges so that a NaN, for which every comparison is false, is
        // rejected too; interval and period only need to be non-negative.
        if (!(fontSize >= 4f && fontSize <= 200f) || !(opacity >= 0f && opacity <= 1f) || !(interval >= 0.0)
                || !(period >= 0.0) || rows < 1 || rows > 20 || columns < 1 || columns > 20
                || !(angle >= -360f && angle <= 360f)) {
            throw new IllegalArgumentException("Invalid watermark layer.");
        }
        return new WatermarkLayer(json.optString("type", "text"), fontSize, color, opacity, interval, period, rows,
                columns, angle, json.optBoolean("randomAngle"));
    }
}
