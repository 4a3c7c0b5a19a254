/*
 * Bundles several unrelated roles that share four untyped fields, whose types depend on the
 * constructor used. The roles are a server-URL picker backed by expiring exclusion maps and a
 * Random, a reflective bridge to a native handler object with latency and error reporting, a DRM
 * callback that can route key requests through a relay or sign provisioning requests, and a bitmap
 * subtitle decoder. Each method casts the fields to the types its role needs, so calling it on an
 * instance built for another role ends in a failed cast or a null field. Static helpers prune
 * expired map entries, add an ms parameter to ad URIs and encode bytes as URL-safe Base64.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Pair;
import android.view.MotionEvent;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubtitleLicenseHandler implements DrmCallback, StreamDecoder {
    /**
     * The fields change type by role; random, for instance, holds a Random, an HttpDrmCallback, a
     * ProvisioningEndpoint, an Inflater or a ComponentProvider depending on which methods use the
     * instance.
     */
    public Object nativeHandler;
    public Object fallbackHandler;
    public Object cache;
    public Object random;
    /**
     * Type 4 prepares the subtitle decoder: one buffer for the input, one for inflated data, and
     * the cue state, with the Inflater created later in process. Any other type prepares the two
     * exclusion maps, the tier cache and the Random used by filterUnblocked and
     * selectWeightedRandom.
     */
    public SubtitleLicenseHandler(int type) {
        switch (type) {
            case 4:
                this.nativeHandler = new ParsableBuffer();
                this.fallbackHandler = new ParsableBuffer();
                this.cache = new PgsCueBuilder();
                break;
            default:
                this.random = new Random();
                this.cache = new HashMap();
                this.nativeHandler = new HashMap();
                this.fallbackHandler = new HashMap();
                break;
        }
    }
    public SubtitleLicenseHandler(Object nativeHandler, Object fallbackHandler, Object cache, Object random) {
        this.nativeHandler = nativeHandler;
        this.fallbackHandler = fallbackHandler;
        this.cache = cache;
        this.random = random;
    }
    public SubtitleLicenseHandler() {
    }
    /**
     * Removes every entry whose Long value is at or before now, so an expiry of 1000 is removed at
     * now 1000. Keys are gathered first because removing while iterating the entry set would throw
     * ConcurrentModificationException. Values must be non-null Longs.
     */
    public static void removeExpired(long now, HashMap hashMap) {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if ((Long) entry.getValue() <= now) {
                arrayList.add(entry.getKey());
            }
        }
        for (int i = 0; i < arrayList.size(); i++) {
            hashMap.remove(arrayList.get(i));
        }
    }
    /**
     * Inserts the ms value into an ad URI. DoubleClick URIs whose path contains ';' get a dc_ms
     * path part, and other URIs get an ms query parameter; when adurl is present the new parameter
     * goes just before it, so adurl stays last. A parameter that is already present raises
     * AdUriException, which leaves through sneakyThrow like any other throwable.
     */
    public static Uri appendMsParameter(Uri uri, String value) {
        try {
            try {
                boolean isDoubleClickPath;
                try {
                    // A null host or path throws NullPointerException here, which counts as not a
                    // DoubleClick URI.
                    isDoubleClickPath = uri.getHost().equals("ad.doubleclick.net") && uri.getPath().contains(";");
                } catch (NullPointerException e) {
                    isDoubleClickPath = false;
                }
                if (isDoubleClickPath) {
                    // DoubleClick URLs carry their parameters as ';'-separated path parts
                    if (uri.toString().contains("dc_ms=")) {
                        throw new AdUriException("Parameter already exists: dc_ms");
                    }
                    String uriString = uri.toString();
                    int adUrlIndex = uriString.indexOf(";adurl");
                    if (adUrlIndex != -1) {
                        // ++adUrlIndex steps past the ';', so the new part sits right before
                        // 'adurl'; e.g. 'x;a=1;adurl=y' with value V becomes
                        // 'x;a=1;dc_ms=V;adurl=y'. The value is inserted as given, without
                        // encoding.
                        return Uri.parse(new StringBuilder(uriString.substring(0, ++adUrlIndex)).append("dc_ms=").append(value)
                                .append(";").append(uriString.substring(adUrlIndex)).toString());
                    }
                    // Without adurl, the part goes right after the first occurrence of the encoded
                    // path in the string, ahead of any query or fragment.
                    String encodedPath = uri.getEncodedPath();
                    int pathIndex = uriString.indexOf(encodedPath);
                    return Uri.parse(new StringBuilder(uriString.substring(0, encodedPath.length() + pathIndex))
                            .append(";dc_ms=").append(value).append(";")
                            .append(uriString.substring(pathIndex + encodedPath.length())).toString());
                }
                if (uri.getQueryParameter("ms") != null) {
                    throw new AdUriException("Query parameter already exists: ms");
                }
                String uriString = uri.toString();
                // '&adurl' is tried before '?adurl'; e.g. 'h?a=1&adurl=y' becomes
                // 'h?a=1&ms=V&adurl=y', and 'h?adurl=y' becomes 'h?ms=V&adurl=y'.
                int adUrlIndex = uriString.indexOf("&adurl");
                if (adUrlIndex == -1) {
                    adUrlIndex = uriString.indexOf("?adurl");
                }
                return adUrlIndex != -1
                        ? Uri.parse(new StringBuilder(uriString.substring(0, ++adUrlIndex)).append("ms=").append(value).append("&")
                        .append(uriString.substring(adUrlIndex)).toString())
                        : uri.buildUpon().appendQueryParameter("ms", value).build();
            } catch (UnsupportedOperationException e) {
                // Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical
                // URIs, so an opaque URI ends up here.
                throw new AdUriException("Provided Uri is not in a valid state");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Wraps the bytes in an EncodedPayload message of type 5, serializes it and encodes it as
     * Base64; null input returns null. copyOnWrite is called before each direct change to
     * builder.instance, as protobuf-lite builders expect.
     */
    public static String encodePayload(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        EncodedPayloadBuilder builder = EncodedPayload.newBuilder();
        builder.copyOnWrite();
        builder.instance.setType(5);
        LiteralByteChunk chunk = ByteChunk.copyFrom(bytes, 0, bytes.length);
        builder.copyOnWrite();
        builder.instance.setData(chunk);
        // 11 = URL_SAFE | NO_WRAP | NO_PADDING
        return Base64.encodeToString(builder.build().toByteArray(), 11);
    }
    /**
     * Keeps, in input order, the URLs whose service location and priority are both absent from the
     * exclusion maps. Entries whose expiry time in elapsed realtime has passed are pruned first,
     * so an exclusion lapses once now reaches its stored time.
     */
    public final ArrayList filterUnblocked(List list) {
        long now = SystemClock.elapsedRealtime();
        HashMap excludedLocations = (HashMap) this.nativeHandler;
        removeExpired(now, excludedLocations);
        HashMap excludedPriorities = (HashMap) this.fallbackHandler;
        removeExpired(now, excludedPriorities);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ServerUrl serverUrl = (ServerUrl) list.get(i);
            if (!excludedLocations.containsKey(serverUrl.serviceLocation) && !excludedPriorities.containsKey(serverUrl.priority)) {
                arrayList.add(serverUrl);
            }
        }
        return arrayList;
    }
    @Override
    public final int getBufferSize() {
        return 2;
    }
    @Override
    public final DecodedSubtitle decode(byte[] data, int offset, int length) {
        return HashUtils.decodeBuffer(this, data, length);
    }
    /**
     * Calls the native handler's own declared method 'he' through reflection, passing a map with a
     * new Throwable, a null 'aid' and the event. It then reports the elapsed milliseconds under
     * 3003. Any failure, including in the report, becomes NativeCallException 2005.
     * getDeclaredMethod finds only methods declared on the handler's own class, not inherited
     * ones. All bridge methods synchronize on this instance, so native calls never overlap.
     */
    public final synchronized void handleMotionEvent(MotionEvent event) throws NativeCallException {
        try {
            long startMs = System.currentTimeMillis();
            HashMap map = new HashMap();
            map.put("t", new Throwable());
            map.put("aid", null);
            map.put("evt", event);
            this.nativeHandler.getClass().getDeclaredMethod("he", Map.class).invoke(this.nativeHandler, map);
            ((HttpDrmCallback) this.random).reportLatency(3003, System.currentTimeMillis() - startMs);
        } catch (Exception e) {
            throw new NativeCallException(2005, e);
        }
    }
    /**
     * Returns the Boolean from 'init'; a null result fails unboxing and, like a missing method,
     * surfaces as NativeCallException 2001.
     */
    public final synchronized boolean initialize() throws NativeCallException {
        try {
            return (Boolean) this.nativeHandler.getClass().getDeclaredMethod("init", new Class[0]).invoke(this.nativeHandler, new Object[0]);
        } catch (Exception e) {
            throw new NativeCallException(2001, e);
        }
    }
    /**
     * Calls 'close' and reports the elapsed time under 3001; failures become NativeCallException
     * 2003.
     */
    public final synchronized void closeSession() throws NativeCallException {
        try {
            long startMs = System.currentTimeMillis();
            this.nativeHandler.getClass().getDeclaredMethod("close", new Class[0]).invoke(this.nativeHandler, new Object[0]);
            ((HttpDrmCallback) this.random).reportLatency(3001, System.currentTimeMillis() - startMs);
        } catch (Exception e) {
            throw new NativeCallException(2003, e);
        }
    }
    /**
     * Returns the Integer from 'lcs'; failures, including a null result, become
     * NativeCallException 2006.
     */
    public final synchronized int getStatus() throws NativeCallException {
        try {
            return ((Integer) this.nativeHandler.getClass().getDeclaredMethod("lcs", new Class[0]).invoke(this.nativeHandler, new Object[0])).intValue();
        } catch (Exception e) {
            throw new NativeCallException(2006, e);
        }
    }
    /**
     * Unlike the other bridge calls, this one does not throw. A failure is reported under 2007
     * with the elapsed time and the exception, and null is returned. The first map argument passed
     * to 'xss' is always null.
     */
    public final synchronized byte[] getXssData(HashMap map) {
        long startMs = System.currentTimeMillis();
        try {
            return (byte[]) this.nativeHandler.getClass().getDeclaredMethod("xss", Map.class, Map.class).invoke(this.nativeHandler, null, map);
        } catch (Exception e) {
            ((HttpDrmCallback) this.random).reportError(2007, System.currentTimeMillis() - startMs, e);
            return null;
        }
    }
    /**
     * Picks a URL from the first tier of unblocked candidates, weighted by weight, and caches the
     * pick under the tier's make-up. Fewer than two candidates return the first one, or null.
     * After sorting with IndexedComparator(2), the tier is the leading run of candidates that
     * share the first one's priority.
     */
    public ServerUrl selectWeightedRandom(List list) {
        HashMap map = (HashMap) this.cache;
        ArrayList candidates = filterUnblocked(list);
        if (candidates.size() < 2) {
            return (ServerUrl) CollectionUtils.getFirst(candidates, null);
        }
        Collections.sort(candidates, new IndexedComparator(2));
        // Key of the lowest priority tier: (service location, weight) pairs
        ArrayList tierKey = new ArrayList();
        int i = 0;
        int priority = ((ServerUrl) candidates.get(0)).priority;
        int index = 0;
        while (index < candidates.size()) {
            ServerUrl serverUrl = (ServerUrl) candidates.get(index);
            if (priority == serverUrl.priority) {
                tierKey.add(new Pair(serverUrl.serviceLocation, Integer.valueOf(serverUrl.weight)));
                index++;
                continue;
            }
            // A one-member tier followed by other candidates is returned directly, without
            // touching the cache or the Random.
            if (tierKey.size() == 1) {
                return (ServerUrl) candidates.get(0);
            }
            break;
        }
        // The cache key is the list of (service location, weight) pairs, so the same tier returns
        // the same pick, and any change in members or weights makes a new draw.
        ServerUrl cached = (ServerUrl) map.get(tierKey);
        if (cached == null) {
            List tier = candidates.subList(0, tierKey.size());
            int totalWeight = 0;
            for (int j = 0; j < tier.size(); j++) {
                totalWeight += ((ServerUrl) tier.get(j)).weight;
            }
            // pick lies in [0, totalWeight), and the first URL whose running weight exceeds it
            // wins; e.g. weights 1 and 3 give pick 0 to the first and picks 1 to 3 to the second.
            // A total of zero or less makes nextInt throw IllegalArgumentException.
            int pick = ((Random) this.random).nextInt(totalWeight);
            int cumulativeWeight = 0;
            ServerUrl selected;
            while (true) {
                if (i >= tier.size()) {
                    // Reached only when no running sum exceeds pick; the last member of the tier
                    // is used.
                    selected = (ServerUrl) CollectionUtils.getLast(tier);
                    break;
                }
                selected = (ServerUrl) tier.get(i);
                cumulativeWeight += selected.weight;
                if (pick < cumulativeWeight) {
                    break;
                }
                i++;
            }
            map.put(tierKey, selected);
            return selected;
        }
        return cached;
    }
    @Override
    public final DrmResponse getKeyRequest(UUID uuid, ProvisionRequest request) throws DrmRequestException {
        Map map;
        long startRealtime = SystemClock.elapsedRealtime();
        ProvisioningEndpoint relayConfig = (ProvisioningEndpoint) this.random;
        if (relayConfig != null && uuid.equals(DrmConstants.DRM_SCHEME_UUID)) {
            String provisioningUrl = request.defaultUrl;
            if (relayConfig.relayed) {
                PatternWrapper urlPattern = ProvisioningEndpoint.DEFAULT_PATTERN;
                // Only URLs matching the pattern go through the relay
                if (!((Pattern) urlPattern.pattern).matcher(provisioningUrl).matches()) {
                    relayConfig = null;
                }
            }
        } else {
            relayConfig = null;
        }
        try {
            if (relayConfig != null) {
                // A relay request uses a new factory with a 10 s connect timeout and a 25 s read
                // timeout. The original URL travels in the X-DRMX-Provisioning-URL header, added
                // to a copy of the configured headers or sent alone when there are none, and the
                // request body goes to relayUrl.
                HttpDataSourceFactory dataSourceFactory = new HttpDataSourceFactory(4);
                dataSourceFactory.connectTimeoutMs = 10000;
                dataSourceFactory.readTimeoutMs = 25000;
                Map headers = relayConfig.headers;
                String licenseUrl = request.defaultUrl;
                if (headers.isEmpty()) {
                    map = Collections.singletonMap("X-DRMX-Provisioning-URL", licenseUrl);
                } else {
                    AbstractMap headersWithUrl = new LinkedHashMap(headers);
                    headersWithUrl.put("X-DRMX-Provisioning-URL", licenseUrl);
                    map = headersWithUrl;
                }
                RequestProperties requestProperties = (RequestProperties) dataSourceFactory.requestProperties;
                // Old properties and the snapshot are cleared before the new headers are put, all
                // while holding the properties' lock.
                synchronized (requestProperties) {
                    requestProperties.snapshot = null;
                    requestProperties.properties.clear();
                    requestProperties.properties.putAll(map);
                }
                HttpDrmCallback relayCallback = new HttpDrmCallback((String) null, false, dataSourceFactory);
                return relayCallback.getKeyRequest(uuid, new ProvisionRequest(relayConfig.relayUrl, request.data));
            }
            return ((HttpDrmCallback) this.fallbackHandler).getKeyRequest(uuid, request);
        } catch (DrmRequestException e) {
            // The exception is rethrown unchanged, but it carries a suppressed
            // ProvisioningException that names the route, the elapsed milliseconds and the cause,
            // or the exception itself when it has no cause.
            String route = relayConfig == null ? "direct" : "relay";
            long elapsedMs = SystemClock.elapsedRealtime() - startRealtime;
            Throwable cause = e.getCause();
            Throwables.addSuppressed(e, new ProvisioningException(route, elapsedMs, cause == null ? e : cause));
            throw e;
        }
    }
    @Override
    public final DrmResponse getProvisionResponse(UUID uuid, KeyRequest keyRequest) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, JSONException {
        DrmInfo drmInfo;
        SynchronizedLazy signer = DrmXSigner.signer;
        DrmSettings drmConfig = (DrmSettings) this.nativeHandler;
        HeaderMap headers = drmConfig.requestHeaders;
        JSONObject authPayload = DrmXSigner.parseNativeAuthPayload(headers);
        if (authPayload == null) {
            return ((HttpDrmCallback) this.fallbackHandler).getProvisionResponse(uuid, keyRequest);
        }
        // Looks up the DrmInfo whose uuid matches, to get the key-system name; an unknown uuid
        // throws NoSuchElementException.
        EntryList drmInfos = DrmInfo.ENTRIES;
        IndexedIterator it = new IndexedIterator(0, drmInfos);
        while (true) {
            if (!it.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            drmInfo = (DrmInfo) it.next();
            if (StringUtils.areEqual(drmInfo.uuid, uuid)) {
                break;
            }
        }
        String keySystemName = drmInfo.name;
        // The proof path uses the HttpDataSourceFactory held in cache, and every configured
        // request header is copied onto the callback.
        HttpDrmCallback challenge = new HttpDrmCallback(String.valueOf(drmConfig.licenseUri), true, (HttpDataSourceFactory) this.cache);
        ReadOnlyIterator entries = ((HeaderEntrySet) headers.entrySet()).entryIterator();
        while (true) {
            EntryIterator entryIterator = (EntryIterator) entries;
            if (!entryIterator.hasNext()) {
                break;
            }
            Map.Entry entry = entryIterator.next();
            challenge.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
        SynchronizedLazy signerAgain = DrmXSigner.signer;
        byte[] requestData = keyRequest.data;
        String deviceId = authPayload.getString("device_id");
        // device_id must equal 'native.' followed by the SHA-256 hex of this device's public key;
        // otherwise a failure is reported and null is returned.
        byte[] encoded = ((KeyStore.PrivateKeyEntry) DrmXSigner.signer.getValue()).getCertificate().getPublicKey().getEncoded();
        // The payload must belong to this device's key
        if (!StringUtils.areEqual(deviceId, "native.".concat(DrmXSigner.sha256Hex(encoded)))) {
            Logger.reportFailure("Failed requirement.");
            return null;
        }
        // The signed text joins 'DRMX-NATIVE-LICENSE/1', the payload's jti, the key-system name
        // and the SHA-256 hex of the request body with newlines, so the signature covers this
        // request's body.
        challenge.setRequestProperty("X-DRMX-Native-Proof", DrmXSigner.sign("DRMX-NATIVE-LICENSE/1\n" + authPayload.getString("jti") + "\n" + keySystemName + "\n" + DrmXSigner.sha256Hex(requestData)));
        return challenge.getProvisionResponse(uuid, keyRequest);
    }
    @Override
    public void reset() {
    }
    @Override
    public void process(byte[] data, int offset, int length, DecodeOptions reusableOutputBuffer, OutputConsumer output) {
        PgsCueBuilder state = (PgsCueBuilder) this.cache;
        ParsableBuffer bgrBuffer = (ParsableBuffer) this.fallbackHandler;
        ParsableBuffer bufferedIO = (ParsableBuffer) this.nativeHandler;
        // setData takes the limit first, here offset + length, and reading then starts at offset.
        bufferedIO.setData(offset + length, data);
        bufferedIO.setPosition(offset);
        // The Inflater is created on first use and reused for later samples.
        if (((Inflater) this.random) == null) {
            this.random = new Inflater();
        }
        Inflater resetableInflater = (Inflater) this.random;
        String tag = TagConstants.TAG;
        // 0x78 marks zlib-compressed data, which is inflated first
        if (bufferedIO.bytesLeft() > 0 && bufferedIO.peekUnsignedByte() == 120 && TagConstants.inflate(bufferedIO, bgrBuffer, resetableInflater)) {
            // When inflation succeeds, parsing continues over the inflated bytes held in the
            // second buffer.
            byte[] inflatedData = bgrBuffer.data;
            bufferedIO.setData(bgrBuffer.limit, inflatedData);
        }
        // Cue state is cleared at the start of each sample, so nothing carries over from the
        // previous one.
        state.planeWidth = 0;
        int[] colors = state.colors;
        ParsableBuffer bitmapData = state.bitmapData;
        state.planeHeight = 0;
        state.bitmapX = 0;
        state.bitmapY = 0;
        state.bitmapWidth = 0;
        state.bitmapHeight = 0;
        bitmapData.resetToSize(0);
        state.colorsSet = false;
        ArrayList cues = new ArrayList();
        // Each section has a 1-byte type and a 2-byte length. A length that runs past the limit
        // ends parsing by jumping to the limit.
        while (bufferedIO.bytesLeft() >= 3) {
            int limit = bufferedIO.limit;
            int sectionType = bufferedIO.readUnsignedByte();
            int pdcs = bufferedIO.readUnsignedShort();
            int nextSectionPosition = bufferedIO.position + pdcs;
            SubtitleCue subtitleCue = null;
            if (nextSectionPosition > limit) {
                bufferedIO.setPosition(limit);
            } else {
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            // Palette: entries of index, Y, Cr, Cb and alpha
                            if (pdcs % 5 != 2) {
                                break;
                            } else {
                                bufferedIO.skipBytes(2);
                                Arrays.fill(colors, 0);
                                int entryCount = pdcs / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int paletteIndex = bufferedIO.readUnsignedByte();
                                    int luma = bufferedIO.readUnsignedByte();
                                    int cr = bufferedIO.readUnsignedByte();
                                    int cb = bufferedIO.readUnsignedByte();
                                    int alpha = bufferedIO.readUnsignedByte();
                                    double y = luma;
                                    double crOffset = cr - 128;
                                    double cbOffset = cb - 128;
                                    // YCrCb becomes ARGB with R = Y + 1.402·Cr', G = Y −
                                    // 0.34414·Cb' − 0.71414·Cr' and B = Y + 1.772·Cb', where Cr'
                                    // and Cb' are offset by 128 and each channel is clamped to
                                    // 0..255. For example, Y, Cr and Cb of 128 with alpha 255 give
                                    // 0xFF808080.
                                    int alphaRedGreen = alpha << 24 | TagConstants.constrainValue((int) (1.402 * crOffset + y), 0, 255) << 16
                                            | TagConstants.constrainValue((int) (y - 0.34414 * cbOffset - crOffset * 0.71414), 0, 255) << 8;
                                    // paletteIndex is an unsigned byte, so colors needs at least
                                    // 256 slots.
                                    colors[paletteIndex] = TagConstants.constrainValue((int) (cbOffset * 1.772 + y), 0, 255) | alphaRedGreen;
                                }
                                state.colorsSet = true;
                                break;
                            }
                        case 21:
                            // Bitmap data, possibly split over several sections
                            if (pdcs < 4) {
                                break;
                            } else {
                                bufferedIO.skipBytes(3);
                                boolean isFirstSection = (0x80 & bufferedIO.readUnsignedByte()) != 0;
                                int remaining = pdcs - 4;
                                if (isFirstSection) {
                                    if (remaining < 7) {
                                        break;
                                    } else {
                                        int objectDataLength = bufferedIO.readUnsignedInt24();
                                        if (objectDataLength < 4) {
                                            break;
                                        } else {
                                            state.bitmapWidth = bufferedIO.readUnsignedShort();
                                            state.bitmapHeight = bufferedIO.readUnsignedShort();
                                            bitmapData.resetToSize(objectDataLength - 4);
                                            // 11 covers the 4 header bytes plus 3 length bytes and
                                            // 4 size bytes.
                                            remaining = pdcs - 11;
                                        }
                                    }
                                }
                                int position = bitmapData.position;
                                int pixelPlane = bitmapData.limit;
                                // Copies only what still fits in bitmapData, and the jump to
                                // nextSectionPosition skips any extra bytes; e.g. 10 bytes free
                                // with 15 remaining copies 10.
                                if (position < pixelPlane && remaining > 0) {
                                    int count = Math.min(remaining, pixelPlane - position);
                                    bufferedIO.readBytes(bitmapData.data, position, count);
                                    bitmapData.setPosition(position + count);
                                }
                            }
                            break;
                        case 22:
                            // Needs 19 bytes: plane width and height, 11 skipped bytes, then
                            // bitmap x and y.
                            if (pdcs >= 19) {
                                state.planeWidth = bufferedIO.readUnsignedShort();
                                state.planeHeight = bufferedIO.readUnsignedShort();
                                bufferedIO.skipBytes(11);
                                state.bitmapX = bufferedIO.readUnsignedShort();
                                state.bitmapY = bufferedIO.readUnsignedShort();
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    int bitmapLimit;
                    // A cue is built only when the plane and bitmap sizes are non-zero, every
                    // bitmap byte has arrived and a palette was set. The state is reset afterwards
                    // in every case.
                    if (state.planeWidth != 0 && state.planeHeight != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0
                            && (bitmapLimit = bitmapData.limit) != 0 && bitmapData.position == bitmapLimit && state.colorsSet) {
                        bitmapData.setPosition(0);
                        int pixelCount = state.bitmapWidth * state.bitmapHeight;
                        int[] pixels = new int[pixelCount];
                        int pixelDataStartPos = 0;
                        // Run-length decoding of palette indices
                        while (pixelDataStartPos < pixelCount) {
                            int colorIndex = bitmapData.readUnsignedByte();
                            int nextPos;
                            // A non-zero byte is one pixel of that palette color. After a 0, a
                            // second 0 writes nothing. Otherwise bit 0x40 selects a 14-bit length
                            // spread over two bytes, and bit 0x80 says a color index follows, else
                            // color 0 is used; e.g. 00 83 07 fills 3 pixels with entry 7.
                            if (colorIndex != 0) {
                                nextPos = pixelDataStartPos + 1;
                                pixels[pixelDataStartPos] = colors[colorIndex];
                            } else {
                                int switchBits = bitmapData.readUnsignedByte();
                                if (switchBits == 0) {
                                    continue;
                                }
                                int runLength = (switchBits & 0x40) == 0 ? switchBits & 0x3f : (switchBits & 0x3f) << 8 | bitmapData.readUnsignedByte();
                                int runColor = (switchBits & 0x80) == 0 ? colors[0] : colors[bitmapData.readUnsignedByte()];
                                // Runs are cut at pixelCount, so an overlong run cannot write past
                                // the array.
                                nextPos = Math.min(runLength + pixelDataStartPos, pixelCount);
                                Arrays.fill(pixels, pixelDataStartPos, nextPos, runColor);
                            }
                            pixelDataStartPos = nextPos;
                        }
                        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(pixels, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888);
                        float bitmapX = state.bitmapX;
                        float planeWidth = state.planeWidth;
                        float bitmapY = state.bitmapY;
                        float planeHeight = state.planeHeight;
                        // Position and size are fractions of the plane; e.g. a 480-wide bitmap at
                        // x 720 on a 1920-wide plane gives position 0.375 and width 0.25.
                        float size = state.bitmapWidth / planeWidth;
                        float bitmapHeight = state.bitmapHeight / planeHeight;
                        subtitleCue = new SubtitleCue(null, null, null, bitmapCreateBitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0, Integer.MIN_VALUE, -3.4028235E38f, size, bitmapHeight, false, -16777216, Integer.MIN_VALUE, 0.0f, 0);
                    }
                    state.planeWidth = 0;
                    state.planeHeight = 0;
                    state.bitmapX = 0;
                    state.bitmapY = 0;
                    state.bitmapWidth = 0;
                    state.bitmapHeight = 0;
                    bitmapData.resetToSize(0);
                    state.colorsSet = false;
                }
                bufferedIO.setPosition(nextSectionPosition);
            }
            if (subtitleCue != null) {
                cues.add(subtitleCue);
            }
        }
        // The sample's cues go out in one TimedCues, even when the list is empty, with both times
        // set to -9223372036854775807.
        output.accept(new TimedCues(-9223372036854775807L, -9223372036854775807L, cues));
    }
    public SubtitleLicenseHandler(ArraySeq seq, ComponentProvider first, ComponentProvider second, ComponentProvider third) {
        ImmutableSeq nativeSeq;
        // A null seq is stored as ArraySeq.EMPTY.
        if (seq != null) {
            nativeSeq = ImmutableSeq.copyOf(seq);
        } else {
            SeqIterator emptyIterator = ImmutableSeq.EMPTY_ITERATOR;
            nativeSeq = ArraySeq.EMPTY;
        }
        this.nativeHandler = nativeSeq;
        this.fallbackHandler = first;
        this.cache = second;
        this.random = third;
    }
    /**
     * Rethrows any throwable, checked or not, without declaring it. The cast to T is unchecked and
     * erased, so the throw compiles, and the caller's throw of the return value never runs.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
