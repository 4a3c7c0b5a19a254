// Playback Contract v1 parsers for the version, authorization and heartbeat blocks.
package unnamed;

import java.util.regex.Pattern;

import org.json.JSONObject;

public final class SessionParsers {
    /**
     * A header name is 1 to 64 letters, digits or hyphens.
     */
    private static final Pattern HEADER_NAME = Pattern.compile("[A-Za-z0-9-]{1,64}");
    private static final Pattern SCHEME = Pattern.compile("[A-Za-z0-9._-]{1,32}");
    /**
     * Matches any whitespace or control character.
     */
    private static final Pattern UNSAFE = Pattern.compile("[\\s\\x00-\\x1f\\x7f]");

    // contractVersion, else version; a missing version is invalid.
    public static int parseVersion(JSONObject json) {
        // contractVersion wins when present, otherwise version, otherwise -1. For example
        // {"version":1} gives 1, while a negative stored value is rejected like a missing one.
        int version = json.optInt("contractVersion", json.optInt("version", -1));
        if (version < 0) {
            throw new IllegalArgumentException("The playback contract version is missing.");
        }
        return version;
    }

    // {headerName, scheme, token}; missing parts default to Authorization, the given scheme and token.
    public static AuthorizationHeader parseAuthorization(JSONObject json, String token, String scheme) {
        String headerName = "Authorization";
        if (json != null) {
            headerName = json.optString("headerName", headerName);
            scheme = json.optString("scheme", scheme);
            String own = json.optString("token", token);
            // A blank token in the block, or the literal text "null", falls back to the caller's
            // token.
            token = own == null || own.trim().isEmpty() || own.equals("null") ? token : own;
        }
        // Checks run after defaults are applied, so the caller's scheme must also match. A null
        // scheme fails, as does a header name longer than 64 characters or one containing a space.
        if (!HEADER_NAME.matcher(headerName).matches() || scheme == null || !SCHEME.matcher(scheme).matches()) {
            throw new IllegalArgumentException("Invalid authorization header.");
        }
        // A null token is allowed, but one with whitespace or control characters is rejected so it
        // cannot split the header line.
        if (token != null && UNSAFE.matcher(token).find()) {
            throw new IllegalArgumentException("Invalid authorization token.");
        }
        return new AuthorizationHeader(headerName, scheme, token);
    }

    public static void requireNonBlank(String value, String field) {
        // Whitespace-only values count as missing, and the message names the field.
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException("The playback session is missing " + field + ".");
        }
    }

    // Optional; url is required and intervalSeconds must be 1..3600 (default 30).
    public static Heartbeat parseHeartbeat(JSONObject json) {
        // An absent heartbeat block is not an error; the caller gets null.
        if (json == null) {
            return null;
        }
        // optString gives an empty string when url is missing, which the next check rejects.
        String url = json.optString("url");
        requireNonBlank(url, "heartbeat.url");
        long interval = json.optLong("intervalSeconds", 30L);
        // A missing field gives 30; 0 or 3601 fails.
        if (interval < 1L || interval > 3600L) {
            throw new IllegalArgumentException("Invalid heartbeat.intervalSeconds.");
        }
        return new Heartbeat(url, interval);
    }
}
