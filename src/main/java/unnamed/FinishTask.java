/*
 * A Runnable that carries four untyped arguments plus an index, and branches on kind. Kind 0
 * forwards a load event to the relay owner's listener. Any other kind sends a blocking JSON POST
 * that finishes an automatic pilot flow. That request uses the AuthRequest, the ticket and proofs
 * from DrmXSigner, and gains Android return fields when the URI carries one canonical returnScope
 * UUID. Any failure inside the request is captured as an ErrorResult rather than thrown, so a
 * ConfirmationCallback is still posted to the UI thread with either the code or the error.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;

import com.bradavio.drmx.universalplayer.WatchActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class FinishTask implements Runnable {
  /**
   * Selects the branch in run: 0 means forward a load event, and every other value means run the
   * network finish path.
   */
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  /**
   * Passed through unchanged, as the last argument to onLoadEvent in kind 0 and to
   * ConfirmationCallback otherwise.
   */
  public final int index;

  public FinishTask(Object first, Object second, Object third, Object fourth, int index, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.index = index;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    Object fourth = this.fourth;
    Object third = this.third;
    Object second = this.second;
    Object first = this.first;
    switch (kind) {
      case 0:
        {
          LoadEventRelay relay = (LoadEventRelay) first;
          // The caller must pack an Integer in pair.first and a PeriodId in pair.second; any other
          // packing fails these casts with ClassCastException.
          Pair pair = (Pair) second;
          LoadInfo loadInfo = (LoadInfo) third;
          LoadData loadData = (LoadData) fourth;
          relay.owner.listener.onLoadEvent((Integer) pair.first, (PeriodId) pair.second, loadInfo, loadData, index);
          return;
        }
      default:
        {
          WatchActivity watchActivity = (WatchActivity) first;
          AuthRequest authRequest = (AuthRequest) second;
          String ticket = (String) third;
          Uri uri = (Uri) fourth;
          // Created before the try so that its conflict flag still reaches the callback when the
          // request fails after the status code has been read.
          PilotOutcome outcome = new PilotOutcome();
          Serializable result;
          try {
            HttpURLConnection connection = (HttpURLConnection) new URI(watchActivity.sampleBaseUrl + "api/drmx/native-pilot")
                .toURL().openConnection();
            String code;
            try {
              // Redirects are not followed, so a 3xx reply fails the 200 check below instead of
              // reaching another host.
              connection.setInstanceFollowRedirects(false);
              // Timeouts are in milliseconds: 5 seconds to connect and 12 seconds per read.
              connection.setConnectTimeout(5000);
              connection.setReadTimeout(12000);
              connection.setRequestMethod("POST");
              connection.setDoOutput(true);
              connection.setRequestProperty("Content-Type", "application/json");
              String signPhpAuto = DrmXSigner.signPhpAuto(authRequest.clientId, authRequest.clientSecret, authRequest.nonce);
              JSONObject request = new JSONObject().put("action", "automatic-finish").put("ticket", ticket)
                  .put("verifier", authRequest.verifier).put("publicKey", DrmXSigner.getPublicKeyBase64())
                  .put("proof", signPhpAuto);
              // The scope is used only when exactly one returnScope parameter is present; an
              // absent or repeated parameter leaves it null.
              List<String> queryParameters = uri.getQueryParameters("returnScope");
              UUID returnUuid = null;
              String returnScope = queryParameters.size() == 1 ? queryParameters.get(0) : null;
              if (returnScope != null) {
                Object parsed;
                try {
                  // A malformed scope becomes an ErrorResult and then a null candidate, so the
                  // return fields are simply left out and the request is not aborted.
                  parsed = UUID.fromString(returnScope);
                } catch (Throwable e) {
                  parsed = new ErrorResult(e);
                }
                UUID candidate = (UUID) (parsed instanceof ErrorResult ? null : parsed);
                // Only accept the scope when it is already in canonical UUID form
                if (candidate != null && StringUtils.areEqual(candidate.toString(), returnScope)) {
                  returnUuid = candidate;
                }
              }
              if (returnUuid != null) {
                String returnId = AndroidCompat.findReturnId(watchActivity.getApplicationContext(), returnUuid);
                // When no return id is found, the request is still sent without androidReturnId or
                // androidReturnProof.
                if (returnId != null) {
                  String returnProof = DrmXSigner.signAndroidReturn(authRequest.clientId, authRequest.clientSecret,
                      authRequest.nonce, returnUuid, returnId);
                  request.put("androidReturnId", returnId).put("androidReturnProof", returnProof);
                }
              }
              OutputStream outputStream = connection.getOutputStream();
              Charset charset;
              try {
                String body = request.toString();
                // The same charset is kept and reused to decode the response, so the request and
                // the reply share one encoding.
                charset = EncodingDefaults.charset;
                outputStream.write(body.getBytes(charset));
              } catch (Throwable e) {
                // The stream is closed, with the original exception passed along, and then the
                // exception is rethrown. The success path closes it below, before the status code
                // is read.
                IoUtils.closeFinally(outputStream, e);
                throw e;
              }
              outputStream.close();
              int responseCode = connection.getResponseCode();
              // Recorded before the status check, so a 409 reaches the callback even though it
              // then throws like any other non-200 reply.
              outcome.conflict = responseCode == 409;
              if (responseCode != 200) {
                throw new IllegalStateException("Check failed.");
              }
              InputStream inputStream = connection.getInputStream();
              BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
              String response;
              try {
                response = IoUtils.readText(reader);
              } catch (Throwable e) {
                IoUtils.closeFinally(reader, e);
                throw e;
              }
              reader.close();
              // The reply must be a JSON object with a string "code"; a missing key throws
              // JSONException, which ends up in the ErrorResult.
              code = new JSONObject(response).getString("code");
              // matches() requires the whole code to fit codeMatcher's Pattern, not just a
              // substring.
              if (!((Pattern) watchActivity.codePattern.pattern).matcher(code).matches()) {
                throw new IllegalStateException("Check failed.");
              }
            } catch (Throwable e) {
              // On failure the connection is released before rethrowing to the outer catch; the
              // success path disconnects after the try.
              connection.disconnect();
              throw e;
            }
            connection.disconnect();
            result = code;
          } catch (Throwable e) {
            // From here on, result is either the validated code String or an ErrorResult wrapping
            // the first failure.
            result = new ErrorResult(e);
          }
          watchActivity.runOnUiThread(new ConfirmationCallback(watchActivity, index, result, outcome, 1));
          return;
        }
    }
  }
}
