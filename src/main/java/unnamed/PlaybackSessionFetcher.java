/*
 * Requests a playback session from a configured endpoint and turns the reply into a
 * PlaybackContract. fetchSession first gates on the client platform, then POSTs a JSON body that
 * describes the device's capabilities, and checks the HTTP status and the integrity header. It
 * then parses the reply, where most fields are looked up first in the nested drm, release or
 * policy objects and then at the top level. JSON and validation failures become PlaybackError,
 * while mismatches with the request are logged and give null. All state is the final configuration
 * set in the constructor, so repeated calls send independent requests.
 */
package unnamed;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaybackSessionFetcher implements PlaybackSessionSource {
    public final URI endpointUri;
    public final HttpClient httpClient;
    /**
     * Sent with the request; the keys X-DRMX-Android-Integrity and X-DRMX-Launch-Proof also change
     * how the response is checked.
     */
    public final Map<String, String> headers;
    public final PlatformInfo platformInfo;
    /**
     * Supplies the requested DRM system, which the returned session must repeat in two places.
     */
    public final DrmInfo drmInfo;
    public final String contentType;
    public final String deviceClass;

    public PlaybackSessionFetcher(
        String contentType,
        DrmInfo drmInfo,
        PlatformInfo platformInfo,
        String deviceClass,
        HttpClient httpClient,
        URI endpointUri,
        Map<String, String> headers
    ) {
        this.contentType = contentType;
        this.drmInfo = drmInfo;
        this.platformInfo = platformInfo;
        this.deviceClass = deviceClass;
        this.httpClient = httpClient;
        this.endpointUri = endpointUri;
        this.headers = headers;
    }

    @Override
    public Object fetchSession() throws Exception {
        // Only these three platform strings are served; any other value logs a warning and returns
        // null without making a request.
        if (!List.of("android", "android-tv", "fire-tv").contains(platformInfo.getClientPlatform())) {
            Logger.warn("Unsupported Android SDK platform");
            return null;
        }

        // The body describes the device, and "offline" is added to the features list only when the
        // platform is exactly "android".
        JSONObject body = new JSONObject()
            .put("deviceSdk", true)
            .put("contentId", "@native-launch")
            .put("contentType", contentType)
            .put("drmSystem", drmInfo.getDrmSystem())
            .put("playbackMode", "streaming")
            .put("platformCapabilities", new JSONObject()
                .put("clientPlatform", platformInfo.getClientPlatform())
                .put("drmSystems", new JSONArray(platformInfo.getDrmSystems()))
                .put("manifestTypes", new JSONArray(platformInfo.getManifestTypes()))
                .put("maximumHeight", platformInfo.getMaximumHeight())
                .put("secureDecoder", orJsonNull(platformInfo.getSecureDecoder()))
                .put("persistentState", platformInfo.getPersistentState())
                .put(
                    "widevineSecurityLevel",
                    orJsonNull(platformInfo.getWidevineSecurityLevel())
                )
                .put(
                    "wiseplaySecurityLevel",
                    orJsonNull(platformInfo.getWiseplaySecurityLevel())
                )
                .put("applicationVersion", orJsonNull(platformInfo.getApplicationVersion()))
                .put("sdkVersion", platformInfo.getSdkVersion())
                .put("advertising", true)
                .put("watermarkVersion", platformInfo.getWatermarkVersion())
                .put("playerContractVersion", 1)
                .put(
                    "features",
                    new JSONArray(
                        Stream.of(
                            List.of(
                                "transport",
                                "playlist",
                                "audio",
                                "captions",
                                "quality",
                                "speed",
                                "chapters",
                                "transcript",
                                "thumbnails",
                                "csai",
                                "live",
                                "qualityReporting",
                                "customUi"
                            ),
                            "android".equals(platformInfo.getClientPlatform())
                                ? List.of("offline")
                                : Collections.<String>emptyList()
                        ).flatMap(List::stream).toList()
                    )
                )
                .put("deviceClass", deviceClass)
            );

        // The body goes out as a JSON string along with the configured headers.
        HttpClient.SimpleResponse response = HttpClient.sendSimpleRequest(
            httpClient,
            endpointUri.toURL(),
            body.toString(),
            headers
        );
        int status = response.getStatusCode();
        // Accepts only 2xx: 204 passes, while 199 or 304 throws the error built from the response.
        if (200 > status || status >= 300) {
            throw HttpClient.statusError(response);
        }
        // Sending the integrity header obliges the response to report that verification happened;
        // without the header this check is skipped.
        if (
            headers.containsKey("X-DRMX-Android-Integrity") &&
            !response.isAndroidIntegrityVerified()
        ) {
            throw new PlaybackError(
                "android_integrity_required",
                "The publisher did not verify Android integrity."
            );
        }

        PlaybackContract session;
        try {
            // JSONException from this constructor or from any lookup below is mapped to invalid
            // JSON by the first catch.
            JSONObject json = new JSONObject(response.getBody());
            int version = SessionParsers.parseVersion(json);
            if (version != 1) {
                throw new IllegalArgumentException(
                    "Unsupported playback contract version: " + version
                );
            }
            // Missing nested objects become empty ones, so the lookups below fall through to their
            // top-level defaults instead of needing null checks.
            JSONObject drm = json.optJSONObject("drm");
            if (drm == null) {
                drm = new JSONObject();
            }
            JSONObject release = json.optJSONObject("release");
            if (release == null) {
                release = new JSONObject();
            }
            JSONObject policy = json.optJSONObject("policy");
            if (policy == null) {
                policy = new JSONObject();
            }
            // Lookup order is drm.drmLicenseToken, then top-level drmLicenseToken, then top-level
            // token, and finally an empty string; blank text or the literal text "null" leaves the
            // token null.
            String drmLicenseToken = drm.optString(
                "drmLicenseToken",
                json.optString("drmLicenseToken", json.optString("token"))
            );
            if (
                Strings.isBlankString(drmLicenseToken) ||
                drmLicenseToken.equals("null")
            ) {
                drmLicenseToken = null;
            }
            // Defaults to "Bearer" when neither drm nor the top level provides a tokenType.
            String tokenType = drm.optString(
                "tokenType",
                json.optString("tokenType", "Bearer")
            );
            AuthorizationHeader drmAuthorization = SessionParsers.parseAuthorization(
                drm.optJSONObject("authorization"),
                drmLicenseToken,
                tokenType
            );
            // Absent means "direct-token"; any value other than the two accepted ones rejects the
            // whole session.
            String integrationMode = drm.optString("integrationMode", "direct-token");
            if (
                !StringUtils.isEqual(integrationMode, "direct-token") &&
                !StringUtils.isEqual(integrationMode, "token-proxy")
            ) {
                throw new IllegalArgumentException("Invalid drm.integrationMode.");
            }
            // The top-level drmSystem is required, and drm.system falls back to it, so the two can
            // differ only when drm names its own system.
            String contractDrmSystem = json.optString("drmSystem");
            SessionParsers.requireNonBlank(contractDrmSystem, "drmSystem");
            String drmConfigDrmSystem = drm.optString("system", contractDrmSystem);
            String licenseServerUrl = drm.optString(
                "licenseServerUrl",
                json.optString("licenseServerUrl")
            );
            SessionParsers.requireNonBlank(licenseServerUrl, "drm.licenseServerUrl");
            // A FairPlay URL counts only when present, non-null and non-blank; the drm object
            // wins, then the top level is tried, and otherwise it stays null.
            String drmFairPlayCertificateUrl = !drm.has("fairPlayCertificateUrl") ||
                drm.isNull("fairPlayCertificateUrl") ||
                Strings.isBlankString(drm.optString("fairPlayCertificateUrl"))
                    ? null
                    : drm.optString("fairPlayCertificateUrl");
            String fairPlayCertificateUrl = drmFairPlayCertificateUrl != null
                ? drmFairPlayCertificateUrl
                : !json.has("fairPlayCertificateUrl") ||
                    json.isNull("fairPlayCertificateUrl") ||
                    Strings.isBlankString(json.optString("fairPlayCertificateUrl"))
                        ? null
                        : json.optString("fairPlayCertificateUrl");
            DrmConfig drmConfig = new DrmConfig(
                drmConfigDrmSystem,
                licenseServerUrl,
                drmLicenseToken,
                tokenType,
                fairPlayCertificateUrl,
                integrationMode,
                drmAuthorization
            );
            // Missing in both places yields -1, which fails the range check, so a height is
            // required; valid values are 1 to 4320 inclusive.
            int maximumHeight = policy.optInt(
                "maximumHeight",
                json.optInt("maximumHeight", -1)
            );
            if (
                1 > maximumHeight ||
                maximumHeight >= 4321
            ) {
                throw new IllegalArgumentException("Invalid licensed maximum height.");
            }
            String playbackMode = json.optString("playbackMode");
            SessionParsers.requireNonBlank(playbackMode, "playbackMode");
            if (!playbackMode.equals("streaming")) {
                throw new IllegalArgumentException(
                    "The Android SDK preview supports streaming sessions."
                );
            }
            DrmXAdvertisingConfiguration advertising = AdvertisingParsers.parse(
                json.optJSONObject("advertising")
            );
            JSONObject advertisingJson = json.optJSONObject("advertising");
            // An advertising object marked enabled that the parser could not turn into a config is
            // an error, while a disabled or absent one may leave advertising null.
            if (advertisingJson != null && advertisingJson.optBoolean("enabled") && advertising == null) {
                throw new IllegalArgumentException("Invalid endpoint advertising configuration.");
            }
            String sessionId = json.optString("sessionId");
            SessionParsers.requireNonBlank(sessionId, "sessionId");
            String contentId = json.optString("contentId");
            SessionParsers.requireNonBlank(contentId, "contentId");
            contractDrmSystem = json.optString("drmSystem");
            SessionParsers.requireNonBlank(contractDrmSystem, "drmSystem");
            String manifestUrl = json.optString("manifestUrl");
            SessionParsers.requireNonBlank(manifestUrl, "manifestUrl");
            String expiresAt = json.optString("expiresAt");
            SessionParsers.requireNonBlank(expiresAt, "expiresAt");
            PlayerBranding playerBranding = StringUtils.parseBranding(
                json.optJSONObject("playerBranding")
            );
            DrmXPresentation presentation = ColorMatrices.parsePresentation(
                json.optJSONObject("presentation")
            );
            JSONObject playerExperience = json.optJSONObject("playerExperience");
            Heartbeat heartbeat = SessionParsers.parseHeartbeat(
                json.optJSONObject("heartbeat")
            );
            ReportingConfig reportingConfig = ConfigParsers.parseReporting(
                json.optJSONObject("reporting")
            );
            WatermarkConfig watermarkConfig = ConfigParsers.parseWatermark(
                json.opt("watermark")
            );
            // The release URL comes from release.url or top-level releaseUrl and is required. The
            // authorization falls back to the DRM token, and to the release scheme or else the DRM
            // scheme.
            String releaseUrl = release.optString("url", json.optString("releaseUrl"));
            SessionParsers.requireNonBlank(releaseUrl, "release.url");
            ReleaseConfig releaseConfig = new ReleaseConfig(
                releaseUrl,
                release.optString("method", "POST"),
                release.optString("authorizationScheme", "Bearer"),
                SessionParsers.parseAuthorization(
                    release.optJSONObject("authorization"),
                    drmAuthorization.getToken(),
                    release.optString("authorizationScheme", drmAuthorization.getScheme())
                )
            );
            // Track types come from policy, or from the top level when policy has no array; blank
            // entries are dropped and duplicates are kept.
            JSONArray trackTypes = policy.optJSONArray("allowedTrackTypes");
            if (trackTypes == null) {
                trackTypes = json.optJSONArray("allowedTrackTypes");
            }
            SealedList<String> allowedTrackTypes = new SealedList<>(10);
            if (trackTypes != null) {
                for (int i = 0, n = trackTypes.length(); i < n; i++) {
                    String value = trackTypes.optString(i);
                    if (Strings.isBlankString(value)) {
                        value = null;
                    }
                    if (value != null) {
                        allowedTrackTypes.add(value);
                    }
                }
            }
            // Seal the list; an empty one is replaced by the shared empty instance.
            allowedTrackTypes.checkMutable();
            allowedTrackTypes.readOnly = true;
            SealedList<String> sealedTrackTypes =
                allowedTrackTypes.length <= 0 ? SealedList.EMPTY : allowedTrackTypes;
            TrackConfig trackConfig = new TrackConfig(
                maximumHeight,
                sealedTrackTypes
            );
            // Called with the possibly empty policy object, after the height and track types are
            // fixed.
            trackConfig.applyPolicy(policy);
            session = new PlaybackContract(
                version,
                playbackMode,
                sessionId,
                contentId,
                contractDrmSystem,
                manifestUrl,
                expiresAt,
                drmConfig,
                releaseConfig,
                trackConfig,
                playerBranding,
                presentation,
                advertising,
                watermarkConfig,
                playerExperience,
                heartbeat,
                reportingConfig
            );
        } catch (JSONException e) {
            // Both failure kinds share one error code, so callers tell them apart only by the
            // message.
            throw new PlaybackError(
                "playback_session_invalid_response",
                "The customer playback endpoint returned invalid JSON.",
                e
            );
        } catch (IllegalArgumentException e) {
            // Messages from requireNonBlank and from the checks above are passed through, with a
            // generic text only when the exception had none.
            String message = e.getMessage();
            throw new PlaybackError(
                "playback_session_invalid_response",
                message != null
                    ? message
                    : "The customer playback endpoint returned an invalid session.",
                e
            );
        }

        // The "@native-launch" placeholder always passes; any other content ID needs the
        // launch-proof header in the request and a non-blank value. For example, "abc" without the
        // header logs a warning and gives null.
        if (
            !session.getContentId().equals("@native-launch") &&
            (
                !headers.containsKey("X-DRMX-Launch-Proof") ||
                Strings.isBlankString(session.getContentId())
            )
        ) {
            Logger.warn("The session Content ID did not match the request.");
            session = null;
        } else if (
            !session.getDrmSystem().equals(drmInfo.getDrmSystem()) ||
            !session.getDrm().getSystem().equals(drmInfo.getDrmSystem())
        ) {
            Logger.warn("The DRM system returned by the server must match the requested system.");
            session = null;
        } else if (
            !session.getRelease().getMethod().equalsIgnoreCase("POST") ||
            Strings.isBlankString(session.getRelease().getAuthorization().getToken())
        ) {
            Logger.warn("The Android SDK requires the Contract v1 release method.");
            session = null;
        } else {
            // Validate every URL the session will use.
            HttpClient.checkUrl(session.getManifestUrl());
            HttpClient.checkUrl(session.getDrm().getLicenseServerUrl());
            HttpClient.checkUrl(session.getRelease().getUrl());
            // The heartbeat is optional, and its URL is checked only when one was parsed.
            if (session.getHeartbeat() != null) {
                HttpClient.checkUrl(session.getHeartbeat().getUrl());
            }
        }
        // Null here means an unsupported platform or a session that did not match the request;
        // every other problem is thrown.
        return session;
    }

    /**
     * org.json's put removes a key when given a Java null, so null is sent as JSONObject.NULL to
     * keep the key with an explicit JSON null.
     */
    private static Object orJsonNull(Object value) {
        return value != null ? value : JSONObject.NULL;
    }
}
