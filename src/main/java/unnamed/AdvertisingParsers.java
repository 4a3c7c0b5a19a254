// Parser of the contract's advertising block.
package unnamed;

import org.json.JSONObject;

public final class AdvertisingParsers {
    // Null when absent, disabled or invalid (the fetcher rejects an enabled block that gives null).
    public static DrmXAdvertisingConfiguration parse(JSONObject json) {
        if (json == null || !json.optBoolean("enabled")) {
            return null;
        }
        try {
            return new DrmXAdvertisingConfiguration(json.optString("type", "vast"), json.optString("tagUrl"),
                    json.optString("frequency", "every-video"));
        } catch (Exception e) {
            return null;
        }
    }
}
