// Stand-in for the media engine's HTTP licence callback (Media3 HttpMediaDrmCallback): POSTs key requests to
// the licence URL and provisioning requests to the provisioning URL.
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HttpDrmCallback implements DrmCallback {
    static final UUID CLEARKEY = UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e");
    public final String defaultLicenseUrl;
    public final boolean forceDefaultLicenseUrl;
    public final HttpDataSourceFactory dataSourceFactory;
    final HashMap<String, String> keyRequestProperties = new HashMap<>();

    public HttpDrmCallback(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, HttpDataSourceFactory factory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
        this.dataSourceFactory = factory;
    }

    public void setRequestProperty(String name, String value) {
        synchronized (keyRequestProperties) {
            keyRequestProperties.put(name, value);
        }
    }

    // Provisioning: an empty POST to the provisioning URL with the request as signedRequest.
    @Override
    public DrmResponse getKeyRequest(UUID uuid, ProvisionRequest request) throws DrmRequestException {
        String url = request.defaultUrl + "&signedRequest=" + new String(request.data, StandardCharsets.UTF_8);
        return post(url, new byte[0], new HashMap<>());
    }

    // Licence: the CDM's challenge POSTed to the licence URL.
    @Override
    public DrmResponse getProvisionResponse(UUID uuid, KeyRequest request) throws DrmRequestException {
        String url = request.licenseServerUrl;
        if (forceDefaultLicenseUrl || url == null || url.isEmpty()) {
            url = defaultLicenseUrl;
        }
        if (url == null || url.isEmpty()) {
            throw new DrmRequestException(new IllegalStateException("No licence URL"));
        }
        HashMap<String, String> headers = new HashMap<>();
        // Unlike Media3's HttpMediaDrmCallback, no SOAPAction header is added for PlayReady, so
        // only the content type depends on the scheme.
        headers.put("Content-Type", CLEARKEY.equals(uuid) ? "application/json" : "application/octet-stream");
        synchronized (keyRequestProperties) {
            headers.putAll(keyRequestProperties);
        }
        return post(url, request.data, headers);
    }

    DrmResponse post(String url, byte[] body, Map<String, String> headers) throws DrmRequestException {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(dataSourceFactory.connectTimeoutMs);
            c.setReadTimeout(dataSourceFactory.readTimeoutMs);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            RequestProperties defaults = (RequestProperties) dataSourceFactory.requestProperties;
            synchronized (defaults) {
                if (defaults.properties != null) {
                    for (Object e : defaults.properties.entrySet()) {
                        c.setRequestProperty((String) ((Map.Entry) e).getKey(), (String) ((Map.Entry) e).getValue());
                    }
                }
            }
            for (Map.Entry<String, String> e : headers.entrySet()) {
                c.setRequestProperty(e.getKey(), e.getValue());
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            int code = c.getResponseCode();
            // Every status outside 2xx fails here, redirects included, whereas Media3's callback
            // follows 307 and 308 redirects itself before failing.
            if (code / 100 != 2) {
                throw new HttpStatusException(code);
            }
            try (InputStream in = c.getInputStream()) {
                return new DrmResponse(in.readAllBytes());
            }
        } catch (IOException e) {
            throw new DrmRequestException(e);
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    // The ads bridge's latency and error signals; the stand-in logs them.
    public void reportLatency(int code, long elapsedMs) {
        Log.d("HttpDrmCallback", "signal " + code + " took " + elapsedMs + " ms");
    }

    public void reportError(int code, long elapsedMs, Exception error) {
        Log.w("HttpDrmCallback", "signal " + code + " failed after " + elapsedMs + " ms", error);
    }
}
