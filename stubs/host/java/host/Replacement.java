// Stand-in for the vendor's servers (api., developer. and open.vendor.example): one HTTPS server on this machine that
// does the work of each endpoint the app calls, from the requests it gets. Started by the start command and the tests.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public final class Replacement {
    static final String API = "https://api.vendor.example", DEV = "https://developer.vendor.example";
    static final SecureRandom RANDOM = new SecureRandom();

    /** A title of the catalogue: what a code plays. */
    public static final class Title {
        public final String id;
        public final boolean ads, watermark;
        public long expiresInSeconds = 7200;
        /** For error cases: a contract field this title's sessions leave out, and a licence server that refuses it. */
        public String omit;
        public boolean refuseLicence;
        /** The track types its licence allows. */
        public List<String> trackTypes = List.of("SD", "HD");
        public Title(String id, boolean ads, boolean watermark) { this.id = id; this.ads = ads; this.watermark = watermark; }
    }

    /** A playback session issued by a redeem endpoint. */
    public static final class Session {
        public final String id, token, code;
        public final Title title;
        public final Instant expiresAt;
        public final String deviceKey; // base64 public key the token is bound to, or null
        public volatile String tokenJwt;
        public volatile boolean released;
        public volatile int heartbeats, licences;
        /** The redeem endpoint that issued it and the request it got. */
        public String endpoint;
        public JSONObject request;
        Session(String code, Title title, String deviceKey) {
            this.id = hex(16); this.token = hex(32); this.code = code; this.title = title; this.deviceKey = deviceKey;
            this.expiresAt = Instant.now().plusSeconds(title.expiresInSeconds);
        }
    }

    /** Codes that play a title (watch links and codes handed out by the site, pairing and php-auto flows). */
    public static final Map<String, Title> CODES = new ConcurrentHashMap<>();
    /** Codes bound to the device key that earned them (site result, php-auto finish). */
    public static final Map<String, String> CODE_KEYS = new ConcurrentHashMap<>();
    /** Pairing codes and website attempts (site-watch, php-auto) that the website created, and their titles. */
    public static final Map<String, Title> PAIR_CODES = new ConcurrentHashMap<>(), ATTEMPTS = new ConcurrentHashMap<>();
    static final Map<String, JSONObject> CLAIMS = new ConcurrentHashMap<>(), TICKETS = new ConcurrentHashMap<>();
    public static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    /** Everything the report intake got, for a look. */
    public static final List<JSONObject> REPORTS = new ArrayList<>();

    static HttpsServer server;

    /** The catalogue: demo codes derived from their names, so they stay the same from run to run. */
    public static String code(String name) { return sha256Hex(("drmx-demo:" + name).getBytes(StandardCharsets.UTF_8)); }

    static {
        Title plain = new Title("demo-title", false, false);
        CODES.put(code("watch"), plain);
        CODES.put(code("ads"), new Title("ad-title", true, false));
        CODES.put(code("watermark"), new Title("marked-title", false, true));
        PAIR_CODES.put(code("pair"), plain);
        ATTEMPTS.put(code("site"), plain);
        ATTEMPTS.put(code("auto"), plain);
    }

    /** Starts the server once on port 443 and makes this JVM trust its certificate. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        File dir = new File(new File(System.getProperty("jdk.net.hosts.file", "target/hosts")).getParentFile(), "replacement");
        dir.mkdirs();
        File store = new File(dir, "server.p12");
        if (!store.exists()) {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore",
                    store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "server", "-keyalg", "EC",
                    "-groupname", "secp256r1", "-validity", "30", "-dname", "CN=vendor.example", "-ext",
                    "SAN=dns:api.vendor.example,dns:developer.vendor.example,dns:open.vendor.example")
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) { keys.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, "changeit".toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        // a trust store made at start that holds only this server's certificate; the JVM trusts nothing else
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        Certificate cert = keys.getCertificate("server");
        trust.setCertificateEntry("replacement", cert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());

        // on the address the hosts file gives the vendor's names, port 443
        server = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getByName("api.vendor.example"), 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", Replacement::handle);
        server.start();
    }

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Reply r = route(ex, path, body);
            ex.getResponseHeaders().set("Content-Type", r.type);
            if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
            ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
            if (r.body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(r.body); }
        } catch (Exception e) {
            e.printStackTrace();
            try { ex.sendResponseHeaders(500, -1); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    static final class Reply {
        int status = 200;
        String type = "application/json", location;
        byte[] body = new byte[0];
        Reply(int status) { this.status = status; }
        Reply(JSONObject json) { body = json.toString().getBytes(StandardCharsets.UTF_8); }
        Reply(String type, String text) { this.type = type; body = text.getBytes(StandardCharsets.UTF_8); }
    }

    static Reply route(HttpExchange ex, String path, byte[] body) throws Exception {
        String host = ex.getRequestHeaders().getFirst("Host");
        String text = new String(body, StandardCharsets.UTF_8);
        switch (path) {
            case "/api/v1/playback/native-player/destination":
                return destination(new JSONObject(text).optString("code"), CODES, "redeemUrl", API + "/api/v1/playback/native-player/redeem");
            case "/api/v1/playback/native-player/pair/destination":
                return destination(new JSONObject(text).optString("code"), PAIR_CODES, "pageUrl", DEV + "/php-sample/pair");
            case "/api/v1/playback/native-player/site/claim": return claim(new JSONObject(text));
            case "/api/v1/playback/native-player/site/result": return result(new JSONObject(text));
            case "/site/confirm": return confirm(query(ex.getRequestURI()));
            case "/php-sample/api/drmx/native-pilot/authorize": return authorize(query(ex.getRequestURI()));
            case "/php-sample/api/drmx/native-pilot": return finish(new JSONObject(text));
            case "/api/v1/playback/native-player/redeem":
            case "/php-sample/api/drmx/native-pilot/redeem":
            case "/php-moviestudio-app-demo/api/drmx/native-redeem":
                return redeem(ex, new JSONObject(text));
            case "/licence": return licence(ex, body);
            case "/release": return release(ex);
            case "/heartbeat": return heartbeat(ex);
            case "/reports": // keeps what it gets
                synchronized (REPORTS) { REPORTS.add(new JSONObject(text)); }
                return new Reply(204);
            case "/ads/vast.xml": return vast();
            default:
                if (path.startsWith("/media/") && path.endsWith("/manifest.mpd")) return manifest(path.substring(7, path.length() - 13));
                if (path.startsWith("/php-sample/pair/")) return new Reply("text/html", "<html><body>Paired with " + host + "</body></html>");
                return new Reply(404);
        }
    }

    static Reply destination(String code, Map<String, Title> known, String field, String url) throws Exception {
        if (!known.containsKey(code)) return new Reply(404);
        return new Reply(new JSONObject().put(field, field.equals("pageUrl") ? url + "/" + code : url));
    }

    /** Checks the proof with the key sent, and opens a confirmation on the website's origin page. */
    static Reply claim(JSONObject req) throws Exception {
        String attempt = req.optString("attempt"), verifier = req.optString("verifier"), key = req.optString("publicKey");
        if (!ATTEMPTS.containsKey(attempt) || CLAIMS.containsKey(attempt)) return new Reply(409);
        if (!verify(key, "DRMX-SITE-HANDOFF/1\n" + attempt + "\nandroid\n" + verifier, req.optString("proof"))) return new Reply(403);
        String confirmation = String.format("%06d", RANDOM.nextInt(1_000_000));
        CLAIMS.put(attempt, new JSONObject().put("verifier", verifier).put("publicKey", key).put("confirmation", confirmation));
        return new Reply(new JSONObject().put("requiresConfirmation", true).put("confirmation", confirmation).put("origin", "https://open.vendor.example"));
    }

    /** The origin page: the viewer types the confirmation shown in the app. */
    static Reply confirm(Map<String, String> q) throws Exception {
        JSONObject claim = CLAIMS.get(q.getOrDefault("attempt", ""));
        if (claim == null || !claim.getString("confirmation").equals(q.get("confirmation"))) return new Reply(403);
        String code = hex(32);
        CODES.put(code, ATTEMPTS.get(q.get("attempt")));
        CODE_KEYS.put(code, claim.getString("publicKey"));
        claim.put("code", code);
        return new Reply("text/html", "<html><body>Confirmed</body></html>");
    }

    /** Ready with a code once the confirmation was accepted. */
    static Reply result(JSONObject req) throws Exception {
        JSONObject claim = CLAIMS.get(req.optString("attempt"));
        if (claim == null || !claim.getString("verifier").equals(req.optString("verifier"))) return new Reply(404);
        JSONObject reply = new JSONObject().put("ready", claim.has("code"));
        if (claim.has("code")) reply.put("code", claim.getString("code"));
        return new Reply(reply);
    }

    /** The authorize page sends the browser back to the app with the same state and a fresh ticket. */
    static Reply authorize(Map<String, String> q) throws Exception {
        String attempt = q.getOrDefault("attempt", "");
        if (!ATTEMPTS.containsKey(attempt)) return new Reply(404);
        String ticket = hex(48);
        TICKETS.put(ticket, new JSONObject(q));
        Reply r = new Reply(302);
        r.location = "drmxplayer-php-auth://callback?state=" + q.get("state") + "&ticket=" + ticket;
        return r;
    }

    /** A ticket gives a code once; the verifier, device and proof must match what the authorize page saw. */
    static Reply finish(JSONObject req) throws Exception {
        if (!"automatic-finish".equals(req.optString("action"))) return new Reply(400);
        JSONObject t = TICKETS.get(req.optString("ticket"));
        if (t == null) return new Reply(404);
        if (t.optBoolean("used")) return new Reply(409);
        String key = req.optString("publicKey"), verifier = req.optString("verifier");
        boolean ok = sha256Hex(verifier.getBytes(StandardCharsets.UTF_8)).equals(t.optString("challenge"))
                && sha256Hex(Base64.getDecoder().decode(key)).equals(t.optString("device"))
                && verify(key, "DRMX-PHP-AUTO/1\n" + t.optString("attempt") + "\n" + t.optString("state") + "\n" + t.optString("challenge"), req.optString("proof"));
        if (!ok) return new Reply(403);
        t.put("used", true);
        String code = hex(32);
        CODES.put(code, ATTEMPTS.get(t.optString("attempt")));
        CODE_KEYS.put(code, key);
        return new Reply(new JSONObject().put("code", code));
    }

    /** Checks the launch code and its proof, then issues a Playback Contract v1 for that code. */
    static Reply redeem(HttpExchange ex, JSONObject req) throws Exception {
        String code = header(ex, "X-DRMX-Launch-Code");
        Title title = CODES.get(code == null ? "" : code);
        if (title == null) return new Reply(404);
        String key = CODE_KEYS.get(code); // a code earned by a device is bound to its key
        if (key != null && !verify(key, "DRMX-NATIVE-LAUNCH/1\n" + code, header(ex, "X-DRMX-Launch-Proof"))) return new Reply(403);
        JSONObject caps = req.optJSONObject("platformCapabilities");
        String drmSystem = req.optString("drmSystem", "widevine");
        Session s = new Session(code, title, key);
        s.endpoint = ex.getRequestURI().getPath();
        s.request = req;
        SESSIONS.put(s.token, s);
        String token = key == null ? s.token : jwt(s);
        int max = Math.min(caps == null ? 1080 : caps.optInt("maximumHeight", 1080), 1080);
        JSONObject contract = new JSONObject()
                .put("version", 1).put("contractVersion", 1)
                .put("sessionId", s.id).put("contentId", title.id).put("drmSystem", drmSystem).put("playbackMode", "streaming")
                .put("manifestUrl", API + "/media/" + title.id + "/manifest.mpd")
                .put("expiresAt", s.expiresAt.toString())
                .put("drm", new JSONObject().put("system", drmSystem).put("licenseServerUrl", API + "/licence")
                        .put("drmLicenseToken", token).put("tokenType", "Bearer"))
                .put("release", new JSONObject().put("url", API + "/release").put("method", "POST")
                        .put("authorization", new JSONObject().put("scheme", "Bearer").put("token", s.token)))
                .put("heartbeat", new JSONObject().put("url", API + "/heartbeat").put("intervalSeconds", 30))
                .put("reporting", new JSONObject().put("enabled", true).put("endpoint", API + "/reports").put("token", s.token))
                .put("policy", new JSONObject().put("maximumHeight", max).put("allowedTrackTypes", new JSONArray(title.trackTypes)))
                .put("playerExperience", new JSONObject().put("clientPlatform", caps == null ? "android" : caps.optString("clientPlatform", "android")));
        if (title.ads) contract.put("advertising", new JSONObject().put("enabled", true).put("type", "vast")
                .put("tagUrl", API + "/ads/vast.xml").put("frequency", "every-video"));
        if (title.omit != null) contract.remove(title.omit);
        if (title.watermark) contract.put("watermark", new JSONObject().put("enabled", true).put("text", "viewer " + s.id.substring(0, 8))
                .put("opacity", 0.3).put("fontSize", 18).put("color", "#FFFFFF"));
        return new Reply(contract);
    }

    /** A device-bound licence token: a JWT whose device_id names the key that earned the code. */
    static String jwt(Session s) throws Exception {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        String payload = new JSONObject().put("jti", s.id).put("sub", s.title.id)
                .put("device_id", "native." + sha256Hex(Base64.getDecoder().decode(s.deviceKey)))
                .put("exp", s.expiresAt.getEpochSecond()).toString();
        String head = b.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b.encodeToString(payload.getBytes(StandardCharsets.UTF_8));
        s.tokenJwt = head + "." + body + ".";
        return s.tokenJwt;
    }

    /** A licence for the key ids the challenge names, if the token belongs to a live session. */
    static Reply licence(HttpExchange ex, byte[] challenge) throws Exception {
        String auth = header(ex, "Authorization");
        Session s = auth == null ? null : sessionFor(auth.replaceFirst("^Bearer ", ""));
        if (s == null || s.released || s.title.refuseLicence || Instant.now().isAfter(s.expiresAt)) return new Reply(403);
        if (s.deviceKey != null) { // device-bound token: the native proof signs jti, key system and challenge digest
            String proof = header(ex, "X-DRMX-Native-Proof");
            boolean ok = false;
            for (String system : new String[] {"com.widevine.alpha", "com.huawei.wiseplay", "widevine", "wiseplay"})
                ok |= proof != null && verify(s.deviceKey, "DRMX-NATIVE-LICENSE/1\n" + s.id + "\n" + system + "\n" + sha256Hex(challenge), proof);
            if (!ok) return new Reply(403);
        }
        JSONObject request = new JSONObject(new String(challenge, StandardCharsets.UTF_8));
        long remaining = Math.max(0, s.expiresAt.getEpochSecond() - Instant.now().getEpochSecond());
        s.licences++;
        JSONArray keys = new JSONArray(), kids = request.optJSONArray("kids");
        for (int i = 0; kids != null && i < kids.length(); i++) keys.put(new JSONObject().put("kid", kids.getString(i)).put("k", hex(16)));
        if (keys.length() == 0) return new Reply(400);
        return new Reply(new JSONObject().put("keys", keys).put("type", request.optString("type"))
                .put("LicenseDurationRemaining", remaining).put("PlaybackDurationRemaining", remaining));
    }

    static Session sessionFor(String token) {
        for (Session s : SESSIONS.values()) if (token.equals(s.token) || token.equals(s.tokenJwt)) return s;
        return null;
    }

    static Reply release(HttpExchange ex) throws Exception {
        String auth = header(ex, "Authorization");
        Session s = auth == null ? null : sessionFor(auth.replaceFirst("^Bearer ", ""));
        if (s == null) return new Reply(403);
        s.released = true;
        return new Reply(204);
    }

    static Reply heartbeat(HttpExchange ex) throws Exception {
        String auth = header(ex, "Authorization");
        Session s = auth == null ? null : sessionFor(auth.replaceFirst("^Bearer ", ""));
        if (s == null || s.released) return new Reply(403);
        s.heartbeats++;
        return new Reply(new JSONObject().put("active", true).put("expiresAt", s.expiresAt.toString()));
    }

    /** A small DASH manifest: three video heights, two audio languages and one subtitle track. */
    static Reply manifest(String id) throws Exception {
        StringBuilder mpd = new StringBuilder("<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\" type=\"static\" "
                + "mediaPresentationDuration=\"PT1M0S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\">\n<Period id=\"" + id + "\">\n"
                + "<AdaptationSet contentType=\"video\" mimeType=\"video/mp4\">\n"
                + "<ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\" value=\"cenc\" cenc:default_KID=\""
                + java.util.UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)) + "\"/>\n"
                + "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"/>\n");
        int[][] videos = {{360, 640, 800000}, {720, 1280, 2500000}, {1080, 1920, 5000000}};
        for (int[] v : videos)
            mpd.append("<Representation id=\"v").append(v[0]).append("\" codecs=\"avc1.64001f\" width=\"").append(v[1])
                    .append("\" height=\"").append(v[0]).append("\" bandwidth=\"").append(v[2]).append("\"/>\n");
        mpd.append("</AdaptationSet>\n");
        for (String lang : new String[] {"en", "de"})
            mpd.append("<AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"").append(lang)
                    .append("\">\n<Representation id=\"a-").append(lang).append("\" codecs=\"mp4a.40.2\" bandwidth=\"128000\"/>\n</AdaptationSet>\n");
        mpd.append("<AdaptationSet contentType=\"text\" mimeType=\"text/vtt\" lang=\"en\">\n<Representation id=\"t-en\" bandwidth=\"1000\"/>\n"
                + "</AdaptationSet>\n</Period>\n</MPD>\n");
        return new Reply("application/dash+xml", mpd.toString());
    }

    /** The ad tag: one linear VAST ad of fifteen seconds with a click-through. */
    static Reply vast() throws Exception {
        return new Reply("application/xml", "<?xml version=\"1.0\"?>\n<VAST version=\"3.0\"><Ad id=\"" + hex(4) + "\"><InLine>"
                + "<AdSystem>replacement</AdSystem><AdTitle>Demo ad</AdTitle><Creatives><Creative><Linear>"
                + "<Duration>00:00:15</Duration><VideoClicks><ClickThrough>https://open.vendor.example/ad-landing</ClickThrough>"
                + "</VideoClicks><MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">"
                + API + "/media/ad/ad.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>\n");
    }

    static boolean verify(String keyBase64, String payload, String proofBase64) {
        try {
            PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(keyBase64)));
            Signature sig = Signature.getInstance("SHA256withECDSA");
            sig.initVerify(key);
            sig.update(payload.getBytes(StandardCharsets.UTF_8));
            return sig.verify(Base64.getDecoder().decode(proofBase64));
        } catch (Exception e) {
            return false;
        }
    }

    static String header(HttpExchange ex, String name) { return ex.getRequestHeaders().getFirst(name); }

    static Map<String, String> query(URI uri) {
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() != null)
            for (String pair : uri.getRawQuery().split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
