// Stand-in for the media engine's DRM session manager (Media3 DefaultDrmSessionManager): opens a CDM session,
// provisions the device when needed and loads keys, both through the licence callback.
package unnamed;

import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class DrmSessionManagerImpl implements SessionManager {
    public final UUID uuid;
    public final SessionProvider provider;
    public final DrmCallback callback;
    public int mode;

    public DrmSessionManagerImpl(UUID uuid, SessionProvider provider, DrmCallback callback, HashMap keyRequestParameters, boolean multiSession, int[] useDrmSessionsForClearContentTrackTypes, boolean playClearSamplesWithoutKeys, SizedCache loadErrorPolicy, long sessionKeepaliveMs) {
        this.uuid = uuid;
        this.provider = provider;
        this.callback = callback;
        this.mode = 0;
    }

    // mode: 0 playback, 1 query, 2 download, 3 release
    public void setMode(int mode, byte[] offlineKeySetId) {
        if (mode == 1 || mode == 3) {
            Preconditions.checkArgument(offlineKeySetId != null);
        }
        this.mode = mode;
    }

    // DRM events go to the player's listeners.
    @Override
    public byte[] acquire(List<String> keyIds, ExoPlayerWrapper player) throws PlaybackFailure {
        DrmSession cdm = provider.getSession(uuid);
        int code = 6002;
        try {
            byte[] sessionId;
            try {
                sessionId = cdm.openSession();
            } catch (NotProvisionedException e) {
                cdm.provideProvisionResponse(callback.getKeyRequest(uuid, cdm.getProvisionRequest()).data);
                sessionId = cdm.openSession();
            }
            send(player, new ListenerEvent(15, new Transaction(), 3));
            code = 6004;
            DrmResponse response = callback.getProvisionResponse(uuid, cdm.getKeyRequest(sessionId, keyIds, mode == 2 ? 2 : 1));
            cdm.provideKeyResponse(sessionId, response.data);
            send(player, new ListenerEvent(1023)); // keys loaded: an event flag with no listener call
            return sessionId;
        } catch (Exception e) {
            send(player, new ListenerEvent(16, new Transaction(), e));
            throw new PlaybackFailure(0, e, code);
        }
    }

    static void send(ExoPlayerWrapper player, ListenerEvent event) {
        player.handler.post(() -> {
            player.listeners.queueEvent(event.kind, event);
            player.listeners.flushEvents();
        });
    }
}
