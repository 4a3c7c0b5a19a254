// Stand-in for the device CDM's key request (Media3 ExoMediaDrm.KeyRequest).
package unnamed;

public final class KeyRequest {
    public final byte[] data;
    public final String licenseServerUrl;

    public KeyRequest(byte[] data, String licenseServerUrl) {
        this.data = data;
        this.licenseServerUrl = licenseServerUrl;
    }
}
