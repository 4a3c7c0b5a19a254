/*
 * Bundles several unrelated callbacks in one class. Each instance keeps a receiver, an argument
 * and a variant code, and the interface method called, together with the variant, decides how
 * those two objects are cast and used. The callbacks forward player events to listeners, write
 * subtitle samples, apply track and speed choices, handle a playback authorization response, score
 * codecs for a format and build a DRM session manager for a media item. All casts are unchecked,
 * so whoever creates an instance must pair the variant with receiver and argument objects of the
 * matching types.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bradavio.drmx.universalplayer.WatchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.json.JSONObject;

// variant selects which captured callback body runs
public final class DrmEventHandler implements Subscriber, Unsubscriber, ValueConsumer, Scorer, ResultFunction, SessionManagerProvider {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    public DrmEventHandler(Object receiver, int variant, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Does not consult variant: the argument becomes the player, and the flags are wrapped with
     * the collector's eventTimes.
     */
    @Override
    public void onFinished(Object obj, EventFlags flags) {
        EventCollector collector = (EventCollector) this.receiver;
        PlayerHandle player = (PlayerHandle) this.argument;
        ((PlayerListener) obj).onEvents(player, new Owner(flags, collector.eventTimes));
    }

    @Override
    public void accept(Object obj) {
        // Variant 5 passes the target's index and period key, along with the load data, to the
        // listener. Every other variant treats the call as a batch of subtitle cues to encode.
        switch (this.variant) {
            case 5:
                DispatchTarget target = (DispatchTarget) this.receiver;
                ((SourceListener) obj).onLoadData(target.index, target.periodKey, (LoadData) this.argument);
                return;
            default:
                SubtitleSampleWriter writer = (SubtitleSampleWriter) this.receiver;
                AtomicLong atomicLong = (AtomicLong) this.argument;
                TimedCues timedCues = (TimedCues) obj;
                SubtitleSample sample = new SubtitleSample(timedCues.startTimeUs, SizedCache.encode(timedCues.cues, timedCues.durationUs));
                writer.samples.add(sample);
                long endTimeUs = timedCues.endTimeUs;
                // -9223372036854775807L acts as an unset marker here. An unset end time leaves the
                // tracker alone, and an unset tracker takes the first real end time. After that it
                // keeps the largest value seen, so 4000 followed by 3000 leaves 4000.
                if (endTimeUs != -9223372036854775807L) {
                    atomicLong.set(atomicLong.get() == -9223372036854775807L ? endTimeUs : Math.max(atomicLong.get(), endTimeUs));
                }
                // Every sample is added to writer.samples, but it is written out only when no seek
                // time is set or when it ends at or after the seek time. For example, a seek time
                // of 5000 skips a sample ending at 4000.
                long seekTimeUs = writer.seekTimeUs;
                if (seekTimeUs == -9223372036854775807L || endTimeUs >= seekTimeUs) {
                    writer.writeSample(sample);
                    return;
                }
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        Integer groupIndex = null;
        switch (this.variant) {
            case 7:
                WatchActivity watchActivity = (WatchActivity) this.receiver;
                ArrayList<DrmXTrackChoice> choices = (ArrayList) this.argument;
                int choice = (Integer) obj;
                PlaybackController playbackController = watchActivity.core;
                // throwUninitialized reports the missing field, and throw null ends this path in
                // case it returns.
                if (playbackController == null) {
                    ObjectUtils.throwUninitialized("core");
                    throw null;
                }
                // The integer is a 1-based choice index. 1 picks the first entry, while 0 or any
                // out-of-range value leaves groupIndex null. The controller's appliedHeightCap and
                // selectedHeight change only when TrackSelections.select returns true.
                int choiceIndex = choice - 1;
                DrmXTrackChoice drmXTrackChoice = (choiceIndex < 0 || choiceIndex >= choices.size()) ? null : choices.get(choiceIndex);
                if (drmXTrackChoice != null) {
                    groupIndex = drmXTrackChoice.height;
                }
                TrackSource sourceSelection = playbackController.sourceSelection;
                if (sourceSelection != null && TrackSelections.select(playbackController.player, sourceSelection, groupIndex)) {
                    playbackController.appliedHeightCap = groupIndex;
                    playbackController.selectedHeight = groupIndex;
                }
                return SizedCache.UNIT;
            case 8:
                WatchActivity watchActivity2 = (WatchActivity) this.receiver;
                List list = (List) this.argument;
                int speedIndex = (Integer) obj;
                PlaybackController playbackController2 = watchActivity2.core;
                if (playbackController2 == null) {
                    ObjectUtils.throwUninitialized("core");
                    throw null;
                }
                ExoPlayerWrapper exoPlayerWrapper = playbackController2.player;
                // Here the integer is a 0-based index into the list of speeds. An out-of-range
                // index throws from list.get, and the current pitch is kept.
                float speed = ((Number) list.get(speedIndex)).floatValue();
                SpeedSettings speedSettings = exoPlayerWrapper.getSpeedSettings();
                exoPlayerWrapper.setSpeedSettings(new SpeedSettings(speed, speedSettings.pitch));
                return SizedCache.UNIT;
            default:
                // The default variant handles the authorization JSON. It always records an event.
                // It then reconfigures provisioning only when the argument map has the relay key
                // and the response's ticket fully matches ticketPattern.
                WatchActivity watchActivity3 = (WatchActivity) this.receiver;
                Map headers = (LinkedHashMap) this.argument;
                JSONObject response = (JSONObject) obj;
                response.getClass();
                PlaybackReporter playbackReporter = watchActivity3.diagnostics;
                if (playbackReporter == null) {
                    ObjectUtils.throwUninitialized("diagnostics");
                    throw null;
                }
                playbackReporter.recordEvent("Playback session authorized");
                if (headers.containsKey("X-DRMX-Provisioning-Relay")) {
                    String ticket = response.optString("widevineProvisioningTicket");
                    PatternWrapper patternWrapper = watchActivity3.hexPattern;
                    ticket.getClass();
                    patternWrapper.getClass();
                    if (((Pattern) patternWrapper.pattern).matcher(ticket).matches()) {
                        PlaybackController playbackController3 = watchActivity3.core;
                        if (playbackController3 == null) {
                            ObjectUtils.throwUninitialized("core");
                            throw null;
                        }
                        // The path is joined by plain concatenation, so any separating slash has
                        // to come from sampleBaseUrl. The ticket travels as the only header, the
                        // endpoint is marked relayed, and diagnostics are enabled.
                        String provisionUrl = watchActivity3.sampleBaseUrl + "api/drmx/widevine-provision";
                        Map singletonMap = Collections.singletonMap("X-DRMX-Provisioning-Ticket", ticket);
                        singletonMap.getClass();
                        ProvisioningEndpoint endpoint = new ProvisioningEndpoint(provisionUrl, singletonMap);
                        endpoint.relayed = true;
                        playbackController3.streamInfo = endpoint;
                        PlaybackReporter playbackReporter2 = watchActivity3.diagnostics;
                        if (playbackReporter2 != null) {
                            playbackReporter2.relayOffered = true;
                        } else {
                            ObjectUtils.throwUninitialized("diagnostics");
                            throw null;
                        }
                    }
                }
                return SizedCache.UNIT;
        }
    }

    /**
     * Does not consult variant. It returns 1 only when the codec's MIME type equals the format's
     * type or its alternative type and the codec reports the format as both supported and
     * functional. Otherwise it returns 0.
     */
    @Override
    public int score(Object obj) {
        MediaFlagsHolder mediaFlagsHolder = (MediaFlagsHolder) this.argument;
        CodecInfo codecInfo = (CodecInfo) obj;
        String mimeType = codecInfo.mimeType;
        if (!mimeType.equals(mediaFlagsHolder.mimeType)) {
            if (!mimeType.equals(CodecUtil.getAlternativeMimeType(mediaFlagsHolder))) {
                return 0;
            }
        }
        Context context = (Context) this.receiver;
        if (!codecInfo.isFormatSupported(context, mediaFlagsHolder, false) || !codecInfo.isFormatFunctional(mediaFlagsHolder)) {
            return 0;
        }
        return 1;
    }

    /**
     * Picks one of three paths. A stored key set id means offline playback. DRM settings without
     * one mean a streamed license session. Having no DRM settings, or a non-WisePlay item with no
     * endpoint and no native auth payload in its headers, means delegating to the fallback
     * provider.
     */
    @Override
    public SessionManager getSessionManager(MediaItemInfo mediaItem) {
        DrmSettings drmSettings;
        SessionProvider defaultProvider = DrmProviders.DEFAULT_PROVIDER;
        LocalProperties localProperties = mediaItem.localProperties;
        if (localProperties != null) {
            drmSettings = localProperties.drmSettings;
        } else {
            drmSettings = null;
        }
        CompositeHelper fallback = (CompositeHelper) this.argument;
        PlaybackController playbackController = (PlaybackController) this.receiver;
        ProvisioningEndpoint endpoint = playbackController.streamInfo;
        byte[] keySetId = drmSettings != null ? drmSettings.getKeySetId() : null;
        // For the offline path, the scheme must appear in DrmInfo.entries and the stored id must
        // be non-empty. If the scheme is not found, or the id is empty, a warning is logged and
        // null is returned instead of a manager.
        if (keySetId != null) {
            drmSettings.getClass();
            UUID uuid = drmSettings.scheme;
            EnumEntryList entries = DrmInfo.entries;
            if (entries == null || !entries.isEmpty()) {
                entries.getClass();
                EntryListIterator it = new EntryListIterator(0, entries);
                while (it.hasNext()) {
                    if (ObjectUtils.areEqual(((DrmInfo) it.next()).uuid, uuid)) {
                        byte[] storedKeySetId = drmSettings.getKeySetId();
                        if (storedKeySetId != null && storedKeySetId.length != 0) {
                            HashMap hashMap = new HashMap();
                            SizedCache sizedCache = new SizedCache(27);
                            uuid.getClass();
                            boolean playClearContent = drmSettings.playClearContentWithoutKey;
                            TrackGroupList trackGroupList = drmSettings.sessionTrackTypes;
                            trackGroupList.getClass();
                            int[] trackTypes = CollectionUtils.toIntArray(trackGroupList);
                            int[] copiedTypes = Arrays.copyOf(trackTypes, trackTypes.length);
                            // Each session track type is checked to be 1 or 2 before the copy is
                            // handed to the manager.
                            for (int trackType : copiedTypes) {
                                Checks.checkArgument(trackType == 2 || trackType == 1);
                            }
                            int[] sessionTypes = copiedTypes.clone();
                            EmptyDrmCallback emptyCallback = ObjectUtils.EMPTY_DRM_CALLBACK;
                            DrmSessionManagerImpl manager = new DrmSessionManagerImpl(uuid, defaultProvider, emptyCallback, hashMap, false, sessionTypes, playClearContent, sizedCache, -9223372036854775807L);
                            // Offline managers get mode 1 with the stored key set. The streaming
                            // branch below uses mode 0.
                            manager.setMode(1, drmSettings.getKeySetId());
                            return manager;
                        }
                        break;
                    }
                }
            }
            Logger.warn("Offline playback requires a stored Widevine or WisePlay license.");
            return null;
        }
        if (drmSettings != null) {
            // The fallback is used here only when there is no endpoint, the scheme is not
            // WisePlay, and parseNativeAuthPayload finds nothing in the request headers.
            if (endpoint == null && !ObjectUtils.areEqual(drmSettings.scheme, DrmInfo.WISEPLAY.uuid)) {
                SynchronizedLazy synchronizedLazy = DrmXSigner.signer;
                HeaderMap headers = drmSettings.requestHeaders;
                headers.getClass();
                if (DrmXSigner.parseNativeAuthPayload(headers) == null) {
                    return fallback.getSessionManager(mediaItem);
                }
            }
            // License requests get a 10000 ms connect timeout and a 20000 ms read timeout.
            HttpSourceFactory httpFactory = new HttpSourceFactory(4);
            httpFactory.connectTimeoutMs = 10000;
            httpFactory.readTimeoutMs = 20000;
            long requestId = playbackController.requestCounter.get();
            KeyRequestContext requestContext = new KeyRequestContext(requestId, playbackController);
            UUID scheme = drmSettings.scheme;
            // A PlaybackDispatcher is used only for Widevine without a key set id. It is built
            // from the controller's request counter value read just above. All other cases use the
            // default provider.
            SessionProvider dispatcher = (!ObjectUtils.areEqual(scheme, DrmInfo.WIDEVINE.uuid) || drmSettings.getKeySetId() != null) ? defaultProvider : new PlaybackDispatcher(10, requestContext);
            HashMap hashMap = new HashMap();
            SizedCache sizedCache = new SizedCache(27);
            scheme.getClass();
            boolean multiSession = drmSettings.multiSession;
            boolean playClearContent = drmSettings.playClearContentWithoutKey;
            TrackGroupList trackGroupList = drmSettings.sessionTrackTypes;
            trackGroupList.getClass();
            int[] trackTypes = CollectionUtils.toIntArray(trackGroupList);
            int[] copiedTypes = Arrays.copyOf(trackTypes, trackTypes.length);
            for (int trackType : copiedTypes) {
                Checks.checkArgument(trackType == 2 || trackType == 1);
            }
            int[] sessionTypes = copiedTypes.clone();
            long keepaliveMs;
            // WisePlay sessions get the unset value as their keepalive, while every other scheme
            // gets 300000 ms. The check below accepts only a positive value or the unset value.
            if (scheme.equals(DrmInfo.WISEPLAY.uuid)) {
                keepaliveMs = -9223372036854775807L;
            } else {
                keepaliveMs = 300000L;
            }
            Checks.checkArgument(keepaliveMs > 0 || keepaliveMs == -9223372036854775807L);
            Uri uri = drmSettings.licenseUri;
            // The license URI, if present, and every request header go to the HTTP callback.
            // SubtitleLicenseHandler then wraps that callback together with the settings and the
            // endpoint.
            HttpLicenseCallback licenseCallback = new HttpLicenseCallback(uri != null ? uri.toString() : null, drmSettings.forceDefaultLicenseUri, httpFactory);
            HeaderMap headers = drmSettings.requestHeaders;
            headers.getClass();
            ReadOnlyIterator it = ((EntrySetView) headers.entrySet()).readOnlyIterator();
            while (true) {
                IndexIterator iterator = (IndexIterator) it;
                if (!iterator.hasNext()) {
                    break;
                }
                Map.Entry entry = iterator.next();
                licenseCallback.setKeyRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            SubtitleLicenseHandler subtitleLicenseHandler = new SubtitleLicenseHandler(drmSettings, licenseCallback, httpFactory, endpoint);
            DrmSessionManagerImpl manager = new DrmSessionManagerImpl(scheme, dispatcher, subtitleLicenseHandler, hashMap, multiSession, sessionTypes, playClearContent, sizedCache, keepaliveMs);
            manager.setMode(0, drmSettings.getKeySetId());
            return manager;
        }
        // Reached only when the item has no DRM settings at all.
        return fallback.getSessionManager(mediaItem);
    }

    /**
     * Variant 1 reports the argument to the listener as load data. Every other variant reports it
     * as an error, and both use the same transaction.
     */
    @Override
    public void invoke(Object obj) {
        Transaction transaction = (Transaction) this.receiver;
        switch (this.variant) {
            case 1:
                ((PlayerListener) obj).onEvent(transaction, (LoadData) this.argument);
                return;
            default:
                ((PlayerListener) obj).onError(transaction, (Exception) this.argument);
                return;
        }
    }
}
