// Stand-in for a licence or provisioning server response (Media3 MediaDrmCallback response body).
package unnamed;

public final class DrmResponse {
    public final byte[] data;

    public DrmResponse(byte[] data) {
        this.data = data;
    }
}
