// Null-safe string comparisons (areEqual as in ObjectUtils), the playerBranding parser and the TV output status.
package unnamed;

import java.util.Objects;

import org.json.JSONObject;

public class StringUtils extends ObjectUtils {
    // Output-device status on a television (2 = an output device is present).
    public static int televisionOutputStatus = 2;

    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    // The optional playerBranding object; absent gives null.
    public static PlayerBranding parseBranding(JSONObject json) {
        return json == null ? null : new PlayerBranding(json);
    }
}
