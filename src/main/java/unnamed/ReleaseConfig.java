// The contract's release block: the session is released by a request to url with authorization.
package unnamed;

public final class ReleaseConfig {
    public final String url;
    public final String method;
    public final String scheme;
    public final AuthorizationHeader authorization;

    public ReleaseConfig(String url, String method, String scheme, AuthorizationHeader authorization) {
        this.url = url;
        this.method = method;
        this.scheme = scheme;
        this.authorization = authorization;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public AuthorizationHeader getAuthorization() {
        return authorization;
    }
}
