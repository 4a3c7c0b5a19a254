// The contract's drm block: system, licence server, token and how the licence request is authorized.
package unnamed;

public final class DrmConfig {
    public final String system;
    public final String licenseUrl;
    public final String token;
    public final String tokenType;
    public final String fairPlayCertificateUrl;
    // "direct-token" or "token-proxy".
    public final String integrationMode;
    public final AuthorizationConfig auth;

    public DrmConfig(String system, String licenseUrl, String token, String tokenType, String fairPlayCertificateUrl,
            String integrationMode, AuthorizationHeader auth) {
        this.system = system;
        this.licenseUrl = licenseUrl;
        this.token = token;
        this.tokenType = tokenType;
        this.fairPlayCertificateUrl = fairPlayCertificateUrl;
        this.integrationMode = integrationMode;
        this.auth = auth;
    }

    public String getSystem() {
        return system;
    }

    public String getLicenseServerUrl() {
        return licenseUrl;
    }
}
