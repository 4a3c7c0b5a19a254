// The SDK's HTTP layer: a one-thread dispatcher for session requests, and the release and heartbeat POSTs.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Every network call (Dispatcher tasks, release, discard and heartbeat) goes through submit onto
 * one worker, so they run one at a time in queue order. The static helpers check URLs, build
 * errors and perform the raw POST.
 */
public final class HttpClient {
    /**
     * A server error code must be 1 to 64 characters of lowercase letters, digits or underscores
     * before it replaces the generated code.
     */
    private static final Pattern ERROR_CODE = Pattern.compile("[a-z0-9_]{1,64}");
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Dispatcher dispatcher = new Dispatcher();
    // One thread keeps the order: a release queued by load goes out before the next session request.
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "drmx-http");
        // A daemon thread, so a queued request does not keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Non-static, so it can reach the enclosing client's submit and executor.
     */
    public final class Dispatcher {
        // Runs task off the main thread; its result, or the Throwable it threw, goes to callback
        // on the main thread (on the worker when direct).
        public void enqueue(boolean direct, PlaybackSessionSource task, SessionHandler callback) {
            // If submit rejects the task after close, only a warning is logged and callback is
            // never called.
            submit(() -> {
                Object result;
                try {
                    result = task.fetchSession();
                } catch (Exception e) {
                    // The exception object itself becomes the result, so callback must tell a
                    // session from an Exception by type. Only Exception subclasses are turned into
                    // a result here.
                    result = e;
                }
                Object value = result;
                // value is an effectively final copy, which the lambda needs.
                Runnable deliver = () -> callback.handleSession(value);
                if (direct) {
                    deliver.run();
                } else {
                    // Otherwise delivery is handed to a PlaybackDispatcher built with this client.
                    new PlaybackDispatcher(25, HttpClient.this).handleSession(deliver);
                }
            });
        }
    }

    public static final class SimpleResponse {
        public final int statusCode;
        public final String body;
        /**
         * True only when the header equals "verified", ignoring case. A missing header gives
         * false.
         */
        public final boolean integrityVerified;

        SimpleResponse(int statusCode, String body, boolean integrityVerified) {
            this.statusCode = statusCode;
            this.body = body;
            this.integrityVerified = integrityVerified;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getBody() {
            return body;
        }

        // The endpoint confirms a checked X-DRMX-Android-Integrity token by echoing "verified".
        public boolean isAndroidIntegrityVerified() {
            return integrityVerified;
        }
    }

    private void submit(Runnable task) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            // Once close has run, execute rejects new tasks; they are dropped with a warning
            // instead of throwing to the caller.
            Log.w("HttpClient", "Client closed; request dropped");
        }
    }

    // Lets queued requests (the last release) finish, then ends the worker thread.
    public void close() {
        // shutdown neither interrupts nor waits. Queued tasks still run, later submits are
        // rejected, and the call returns at once.
        executor.shutdown();
    }

    /**
     * Raises IllegalArgumentException for a rejected URL, while checkUrl raises a PlaybackError
     * for URLs found in a session reply.
     */
    public static URI toUri(String url) {
        if (!isSafeUrl(url)) {
            throw new IllegalArgumentException("Use an https playback endpoint URL without user info or fragment.");
        }
        // Cannot fail here, because isSafeUrl already parsed the same string with new URI.
        return URI.create(url);
    }

    public static void checkUrl(String url) {
        if (!isSafeUrl(url)) {
            throw new PlaybackError("playback_session_invalid_response",
                    "The playback session contains a URL that is not a plain https URL.");
        }
    }

    // https with a host, no user info, no fragment; URI parsing already rejects spaces and controls.
    static boolean isSafeUrl(String url) {
        try {
            URI uri = new URI(url);
            return "https".equals(uri.getScheme()) && uri.getHost() != null && uri.getRawUserInfo() == null
                    && uri.getRawFragment() == null && url.length() <= 8192;
        } catch (URISyntaxException | NullPointerException e) {
            return false;
        }
    }

    /**
     * Synchronous on the calling thread, with IOException passed to the caller. It uses a 20000 ms
     * read timeout, against 10000 ms for release and heartbeat.
     */
    public static SimpleResponse sendSimpleRequest(HttpClient client, URL url, String body, Map<String, String> headers)
            throws IOException {
        return post(url, headers, body.getBytes(StandardCharsets.UTF_8), 20000);
    }

    // Non-2xx reply: the body's {"code","message"} (or {"error":{...}}) when usable, else the status.
    public static PlaybackError statusError(SimpleResponse response) {
        // Defaults used when the body gives nothing usable: status 503 gives code
        // "playback_session_http_503" and the generic message.
        String code = "playback_session_http_" + response.statusCode;
        String message = "The customer playback endpoint returned HTTP " + response.statusCode + ".";
        try {
            JSONObject json = new JSONObject(response.body);
            // Accepts both shapes: a nested "error" object is used when present, otherwise the
            // top-level object.
            JSONObject error = json.optJSONObject("error");
            if (error == null) {
                error = json;
            }
            String serverCode = error.optString("code");
            // A code with uppercase letters or dashes, or one over 64 characters, such as
            // "Session-Expired", is ignored and the default code kept.
            if (ERROR_CODE.matcher(serverCode).matches()) {
                code = serverCode;
            }
            String serverMessage = error.optString("message").trim();
            // The message is trimmed and used only if 1 to 300 characters remain.
            if (!serverMessage.isEmpty() && serverMessage.length() <= 300) {
                message = serverMessage;
            }
        } catch (Exception e) {
            // Not JSON: keep the status text.
        }
        return new PlaybackError(code, message);
    }

    public static void releaseSession(HttpClient client, PlaybackContract contract) {
        // Release and discard post the same body and differ only in the event value; both use the
        // release block's URL and authorization.
        ReleaseConfig release = contract.getRelease();
        client.send(release.url, release.authorization, contract.sessionId, "release");
    }

    // A session that arrived for a superseded request is released at once.
    public static void discard(HttpClient client, PlaybackContract contract) {
        if (contract != null) {
            ReleaseConfig release = contract.getRelease();
            // A null contract sends nothing.
            client.send(release.url, release.authorization, contract.sessionId, "discard");
        }
    }

    // One heartbeat of a playing session (the caller reposts it every heartbeat.intervalSeconds).
    public static void heartbeat(HttpClient client, PlaybackContract contract) {
        // Authorizes with the release block's authorization. A contract without a heartbeat block
        // sends no request.
        Heartbeat heartbeat = contract.getHeartbeat();
        if (heartbeat != null) {
            client.send(heartbeat.url, contract.getRelease().authorization, contract.sessionId, "heartbeat");
        }
    }

    // Best effort: a failed release or heartbeat is only logged.
    private void send(String url, AuthorizationConfig auth, String sessionId, String event) {
        submit(() -> {
            try {
                // The body is a JSON object with sessionId and event fields.
                byte[] body = new JSONObject().put("sessionId", sessionId).put("event", event).toString()
                        .getBytes(StandardCharsets.UTF_8);
                // The header value is the scheme, a space, then the token: scheme "Bearer" and
                // token "t" give "Bearer t" under auth.headerName.
                int status = post(new URL(url), Collections.singletonMap(auth.headerName, auth.scheme + " " + auth.token),
                        body, 10000).statusCode;
                // A non-2xx status is only logged: there is no retry, and the reply body is
                // ignored.
                if (status < 200 || status >= 300) {
                    Log.w("HttpClient", "Session " + event + " returned HTTP " + status);
                }
            } catch (Exception e) {
                // Catches every Exception, including a malformed URL or JSON failure, so none
                // escapes into the worker.
                Log.w("HttpClient", "Session " + event + " failed", e);
            }
        });
    }

    // JSON POST without redirects; the body of any status is read as UTF-8 text.
    static SimpleResponse post(URL url, Map<String, String> headers, byte[] body, int readTimeoutMs)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Redirects are not followed, so a 3xx is returned as a status with its body and the
            // request is never resent elsewhere.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(readTimeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Sends a Content-Length instead of chunking; it must be set before getOutputStream is
            // called.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            // For status 400 and above, getInputStream would throw, so the error stream is read
            // instead. It may be null, which leaves the text empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    // Stops at end of stream (-1) and also on a zero-byte read.
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                }
            }
            // The integrity header comes from the same response whose body was just read.
            return new SimpleResponse(status, text.toString("UTF-8"),
                    "verified".equalsIgnoreCase(connection.getHeaderField("X-DRMX-Android-Integrity")));
        } finally {
            // Runs on every path, including when writing or reading throws.
            connection.disconnect();
        }
    }
}
