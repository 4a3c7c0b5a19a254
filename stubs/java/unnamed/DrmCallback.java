// Stand-in for the media engine's licence callback (Media3 MediaDrmCallback). The names are swapped against
// what they do: getKeyRequest runs a provisioning request, getProvisionResponse a key (licence) request.
package unnamed;

import java.util.UUID;

public interface DrmCallback {
    DrmResponse getKeyRequest(UUID uuid, ProvisionRequest request) throws DrmRequestException;

    DrmResponse getProvisionResponse(UUID uuid, KeyRequest request) throws Exception;
}
