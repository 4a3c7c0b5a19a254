// Stand-in for the device CDM (Media3 ExoMediaDrm over android MediaDrm). Its key requests are JSON naming
// the key ids; it accepts a licence JSON with a "keys" array and reads the licence and playback durations
// (seconds) the licence states under "LicenseDurationRemaining" and "PlaybackDurationRemaining".
package unnamed;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DrmSession implements DrmSessionReference {
    static final String PROVISIONING_URL = "https://www.googleapis.com/certificateprovisioning/v1/devicecertificates/create?key=device";
    // Whether this device holds a certificate; a provisioning response sets it.
    public static boolean provisioned = true;
    // Session id -> {licence seconds, playback seconds, elapsedRealtime when loaded}.
    final HashMap<String, long[]> licences = new HashMap<>();

    public byte[] openSession() throws NotProvisionedException {
        if (!provisioned) {
            throw new NotProvisionedException("Device is not provisioned");
        }
        return UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    }

    public void closeSession(byte[] sessionId) {
        synchronized (licences) {
            licences.remove(new String(sessionId, StandardCharsets.UTF_8));
        }
    }

    // keyType: 1 streaming, 2 offline
    public KeyRequest getKeyRequest(byte[] sessionId, List<String> keyIds, int keyType) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("kids", new JSONArray(keyIds));
        request.put("type", keyType == 2 ? "persistent-license" : "temporary");
        return new KeyRequest(request.toString().getBytes(StandardCharsets.UTF_8), "");
    }

    public void provideKeyResponse(byte[] sessionId, byte[] response) throws DeniedByServerException {
        try {
            JSONObject licence = new JSONObject(new String(response, StandardCharsets.UTF_8));
            if (licence.getJSONArray("keys").length() == 0) {
                throw new DeniedByServerException("Licence holds no keys");
            }
            long[] entry = {licence.optLong("LicenseDurationRemaining", Long.MAX_VALUE),
                    licence.optLong("PlaybackDurationRemaining", Long.MAX_VALUE), SystemClock.elapsedRealtime()};
            synchronized (licences) {
                licences.put(new String(sessionId, StandardCharsets.UTF_8), entry);
            }
        } catch (JSONException e) {
            throw new DeniedByServerException("Licence is not readable");
        }
    }

    // Remaining seconds as decimal strings, as the platform reports Widevine key status.
    public HashMap<String, String> queryKeyStatus(byte[] sessionId) {
        HashMap<String, String> status = new HashMap<>();
        long[] l;
        synchronized (licences) {
            l = licences.get(new String(sessionId, StandardCharsets.UTF_8));
        }
        if (l != null) {
            long elapsed = (SystemClock.elapsedRealtime() - l[2]) / 1000;
            status.put("LicenseDurationRemaining", String.valueOf(Math.max(0, l[0] - elapsed)));
            status.put("PlaybackDurationRemaining", String.valueOf(Math.max(0, l[1] - elapsed)));
        }
        return status;
    }

    public ProvisionRequest getProvisionRequest() {
        String request = "{\"device\":\"" + UUID.nameUUIDFromBytes(android.os.Build.FINGERPRINT.getBytes(StandardCharsets.UTF_8)) + "\"}";
        return new ProvisionRequest(PROVISIONING_URL, request.getBytes(StandardCharsets.UTF_8));
    }

    public void provideProvisionResponse(byte[] response) throws DeniedByServerException {
        if (response == null || response.length == 0) {
            throw new DeniedByServerException("Empty provisioning response");
        }
        provisioned = true;
    }
}
