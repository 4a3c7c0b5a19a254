// Authorization parsed from the playback contract (drm and release blocks).
package unnamed;

public final class AuthorizationHeader extends AuthorizationConfig {
    public AuthorizationHeader(String headerName, String scheme, String token) {
        super(headerName, scheme, token);
    }

    public String getToken() {
        return token;
    }

    public String getScheme() {
        return scheme;
    }
}
