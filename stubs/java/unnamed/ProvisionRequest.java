// Stand-in for the device CDM's provisioning request (Media3 ExoMediaDrm.ProvisionRequest).
package unnamed;

public final class ProvisionRequest {
    public final String defaultUrl;
    public final byte[] data;

    public ProvisionRequest(String defaultUrl, byte[] data) {
        this.defaultUrl = defaultUrl;
        this.data = data;
    }
}
