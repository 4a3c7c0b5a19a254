// Licence callback of offline playback (stored keys): it has no server, so every request fails.
package unnamed;

import java.util.UUID;

public final class EmptyDrmCallback implements DrmCallback {
    @Override
    public DrmResponse getKeyRequest(UUID uuid, ProvisionRequest request) {
        throw new UnsupportedOperationException("No provisioning server for offline playback");
    }

    @Override
    public DrmResponse getProvisionResponse(UUID uuid, KeyRequest request) {
        throw new UnsupportedOperationException("No licence server for offline playback");
    }
}
