// The contract's drm block as playback reads it: system, licence server and how the licence request is authorized.
package unnamed;

public final class DrmConfig {
    public final String system;
    public final String licenseUrl;
    public final AuthorizationConfig auth;

    public DrmConfig(String system, String licenseUrl, String token, String tokenType, String fairPlayCertificateUrl,
            String integrationMode, AuthorizationHeader auth) {
        this.system = system;
        this.licenseUrl = licenseUrl;
        this.auth = auth;
    }

    public String getSystem() {
        return system;
    }

    public String getLicenseServerUrl() {
        return licenseUrl;
    }
}
