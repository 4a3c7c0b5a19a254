/*
 * Runs one step of a device sign-in handshake on whatever thread executes it, and hands the
 * outcome to WatchActivity on the UI thread. Mode 0 builds an authorization URL that carries a
 * random state, a challenge derived from a random verifier, and a digest of the device public key.
 * Any other mode claims the attempt by posting a signed request. It may then show a confirmation
 * code with its origin, and it polls for the result until a deadline. Every exception is caught
 * and delivered as a ResultFailure through the same AuthResultCallback, tagged 0 or 1 by step.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;

import com.bradavio.drmx.universalplayer.WatchActivity;

import java.io.Serializable;
import java.net.URI;
import java.security.SecureRandom;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class AuthorizeRunnable implements Runnable {
    public final int mode;
    public final WatchActivity activity;
    /**
     * Identifier of the sign-in attempt, sent as the attempt parameter in both steps and signed
     * into the claim proof.
     */
    public final String attempt;
    public final int requestId;
    public final String callbackTag;

    public AuthorizeRunnable(WatchActivity watchActivity, String attempt, int requestId, String callbackTag, int mode) {
        this.mode = mode;
        this.activity = watchActivity;
        this.attempt = attempt;
        this.requestId = requestId;
        this.callbackTag = callbackTag;
    }

    private final void authorize() {
        Serializable serializable;
        WatchActivity watchActivity = this.activity;
        String attempt = this.attempt;
        try {
            // Random verifier and state; the challenge is derived from the verifier
            SecureRandom secureRandom = new SecureRandom();
            byte[] bytes = new byte[32];
            secureRandom.nextBytes(bytes);
            // The verifier leaves this method only inside the AuthRequest; the URL carries just
            // its digest, as the challenge.
            String verifier = ByteEncoder.encode(bytes, new ByteFormatter(27));
            byte[] stateBytes = new byte[32];
            secureRandom.nextBytes(stateBytes);
            String state = ByteEncoder.encode(stateBytes, new ByteFormatter(27));
            byte[] verifierBytes = verifier.getBytes(Charsets.UTF_8);
            String challenge = WatchActivity.sha256Hex(verifierBytes);
            AuthRequest authRequest = new AuthRequest(attempt, state, verifier, challenge);
            byte[] deviceKey = Base64.decode(DrmXSigner.getPublicKeyBase64(), 0);
            Uri.Builder builder = Uri.parse(watchActivity.sampleBaseUrl + "api/drmx/native-pilot/authorize").buildUpon()
                    .appendQueryParameter("attempt", attempt)
                    .appendQueryParameter("state", state)
                    .appendQueryParameter("challenge", challenge);
            Uri uri = builder.appendQueryParameter("device", WatchActivity.sha256Hex(deviceKey))
                    .appendQueryParameter("client", "android-auth-tab-v2").build();
            serializable = new HttpHeader(authRequest, uri);
        } catch (Throwable e) {
            serializable = new ResultFailure(e);
        }
        watchActivity.runOnUiThread(new AuthResultCallback(watchActivity, this.requestId, serializable, this.callbackTag, 0));
    }

    private final void claim() {
        Serializable serializable;
        WatchActivity watchActivity = this.activity;
        int requestId = this.requestId;
        String attempt = this.attempt;
        try {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            String verifier = ByteEncoder.encode(bytes, new ByteFormatter(26));
            // This object keeps only attempt and verifier and is later passed to poll,
            // so the claim fields are added to a parsed copy instead.
            JSONObject request = new JSONObject().put("attempt", attempt).put("verifier", verifier);
            String requestJson = request.toString();
            JSONObject claimRequest = new JSONObject(requestJson).put("platform", "android").put("publicKey", DrmXSigner.getPublicKeyBase64()).put("proof", DrmXSigner.signSiteHandoff(attempt, verifier));
            // Taken before the claim request, so the polling window of 180000 ms (three minutes of
            // monotonic time) includes the network call.
            long deadline = SystemClock.elapsedRealtime() + 180000L;
            JSONObject response = WatchActivity.postSite("claim", claimRequest);
            // A missing flag counts as true, so confirmation is shown unless the response
            // explicitly says false.
            if (response.optBoolean("requiresConfirmation", true)) {
                String code = response.getString("confirmation");
                String origin = response.getString("origin");
                URI originUri = new URI(origin);
                // The code must be six digits and the origin an https URI with a host
                Pattern codePattern = Pattern.compile("[0-9]{6}");
                if (!codePattern.matcher(code).matches() || !ObjectUtils.areEqual(originUri.getScheme(), "https")
                        || originUri.getHost() == null) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                watchActivity.runOnUiThread(new ConfirmationCallback(watchActivity, requestId, originUri, code, 0));
            }
            serializable = watchActivity.poll(request, deadline, requestId);
        } catch (Throwable e) {
            serializable = new ResultFailure(e);
        }
        watchActivity.runOnUiThread(new AuthResultCallback(watchActivity, this.requestId, serializable, this.callbackTag, 1));
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects the authorize step; every other value runs claim.
        switch (this.mode) {
            case 0:
                authorize();
                return;
            default:
                claim();
                return;
        }
    }
}
