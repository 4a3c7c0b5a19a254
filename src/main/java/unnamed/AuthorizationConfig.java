// A request authorization: sent as "headerName: scheme token".
package unnamed;

public class AuthorizationConfig {
    public final String headerName;
    public final String scheme;
    public final String token;

    public AuthorizationConfig(String headerName, String scheme, String token) {
        this.headerName = headerName;
        this.scheme = scheme;
        this.token = token;
    }
}
