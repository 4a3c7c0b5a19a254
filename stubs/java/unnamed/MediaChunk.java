// Stand-in for the media engine's media source (Media3 MediaSource): a streamed item whose DASH manifest
// gives the duration and tracks, and whose keys a protected item acquires through its DRM session manager; no
// segment is fetched.
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaChunk {
    /**
     * Only days, hours, minutes and seconds match; a duration with years, months or a sign fails
     * and reads as no duration, where Media3's xs:duration parsing counts them.
     */
    static final Pattern ISO_DURATION = Pattern.compile("P(?:([\\d.]+)D)?(?:T(?:([\\d.]+)H)?(?:([\\d.]+)M)?(?:([\\d.]+)S)?)?");
    public final MediaItem item;
    public long durationMs = -9223372036854775807L;
    public boolean seekable;
    public boolean live;
    public ImmutableTrackList groups = ImmutableTrackList.EMPTY;
    // Key ids the manifest names (cenc:default_KID), for a licence request.
    public final ArrayList<String> keyIds = new ArrayList<>();
    // The factory's DRM session-manager provider (Media3 DrmSessionManagerProvider), or null.
    SessionManagerProvider drmProvider;

    public MediaChunk(MediaItem item) {
        this.item = item;
    }

    public MediaChunk(MediaItem item, SessionManagerProvider drmProvider) {
        this(item);
        this.drmProvider = drmProvider;
    }

    // Runs off the application thread: the item, then its keys.
    void load(ExoPlayerWrapper player) throws PlaybackFailure {
        fetch(player);
        acquireKeys(player);
    }

    // The manifest's load ends at the analytics listeners (data type 4), an error before the player's own.
    void fetch(ExoPlayerWrapper player) throws PlaybackFailure {
        LoadData manifest = new LoadData();
        manifest.dataType = 4;
        HttpURLConnection c = null;
        // One attempt only: a failed request is not retried, where Media3 retries manifest loads
        // under its load error handling policy before reporting the error.
        try {
            c = (HttpURLConnection) new URL(item.mediaItem.uri.toString()).openConnection();
            int code = c.getResponseCode();
            if (code / 100 != 2) {
                throw new HttpStatusException(code);
            }
            try (InputStream in = c.getInputStream()) {
                parse(in);
            }
        } catch (IOException e) {
            DrmSessionManagerImpl.send(player, new ListenerEvent(19, new Transaction(), new LoadEventDetails(), manifest, e));
            throw new PlaybackFailure(0, e, e instanceof HttpStatusException ? 2004 : 2001);
        } catch (Exception e) {
            throw new PlaybackFailure(0, e, 3002);
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
        DrmSessionManagerImpl.send(player, new ListenerEvent(18, new Transaction(), new LoadEventDetails(), manifest));
    }

    // A protected item's keys, before any sample: the session manager the provider gives for the item's DRM
    // configuration (Media3 MediaItem.DrmConfiguration, defaults for what the item does not set) acquires them.
    void acquireKeys(ExoPlayerWrapper player) throws PlaybackFailure {
        DrmRequestConfig drm = item.mediaItem instanceof MediaSourceConfig ? ((MediaSourceConfig) item.mediaItem).drmRequest : null;
        if (drm == null || drmProvider == null) {
            return;
        }
        DrmSettings settings = new DrmSettings();
        settings.scheme = drm.schemeUuid;
        settings.licenseUri = drm.licenseUri;
        settings.requestHeaders = HeaderEncoder.copyOf(drm.headers != null ? drm.headers : new java.util.HashMap());
        settings.multiSession = drm.multiSession;
        settings.forceDefaultLicenseUri = drm.forceDefault;
        settings.sessionTrackTypes = ImmutableTrackList.EMPTY;
        MediaItemInfo info = new MediaItemInfo();
        info.localProperties = new LocalProperties();
        info.localProperties.drmSettings = settings;
        SessionManager manager = drmProvider.getSessionManager(info);
        if (manager != null) {
            manager.acquire(keyIds, player);
        }
    }

    void parse(InputStream in) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(in, null);
        TrackGroupBuilder out = new TrackGroupBuilder();
        ArrayList<TrackFormat> reps = new ArrayList<>();
        String setMime = null, setCodecs = null, setLang = null, setType = null;
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e == XmlPullParser.START_TAG) {
                switch (p.getName()) {
                    case "MPD" -> {
                        live = "dynamic".equals(p.getAttributeValue(null, "type"));
                        durationMs = isoMs(p.getAttributeValue(null, "mediaPresentationDuration"));
                    }
                    case "AdaptationSet" -> {
                        reps.clear();
                        setMime = p.getAttributeValue(null, "mimeType");
                        setCodecs = p.getAttributeValue(null, "codecs");
                        setLang = p.getAttributeValue(null, "lang");
                        setType = p.getAttributeValue(null, "contentType");
                    }
                    case "ContentProtection" -> {
                        for (int i = 0; i < p.getAttributeCount(); i++) {
                            String kid = p.getAttributeValue(i);
                            if (p.getAttributeName(i).endsWith("default_KID") && !keyIds.contains(kid)) {
                                keyIds.add(kid);
                            }
                        }
                    }
                    case "Representation" -> {
                        String mime = attr(p, "mimeType", setMime);
                        String codecs = attr(p, "codecs", setCodecs);
                        String height = p.getAttributeValue(null, "height");
                        reps.add(new TrackFormat(sampleMime(mime, codecs), codecs, attr(p, "lang", setLang),
                                height == null ? 0 : Integer.parseInt(height)));
                        if (setType == null && mime != null) {
                            setType = mime.substring(0, mime.indexOf('/') + 1);
                        }
                    }
                    default -> {
                    }
                }
            } else if (e == XmlPullParser.END_TAG && p.getName().equals("AdaptationSet") && !reps.isEmpty()) {
                String t = setType == null ? "" : setType;
                // Any set that is neither video nor audio gets type 3; Media3's DASH parser gives
                // a content type it does not know an unknown track type instead.
                int type = t.startsWith("video") ? 2 : t.startsWith("audio") ? 1 : 3;
                TrackFormat[] formats = reps.toArray(new TrackFormat[0]);
                boolean[] supported = new boolean[formats.length];
                for (int i = 0; i < formats.length; i++) {
                    // Known sample types count as playable: the stand-in decodes none of them.
                    supported[i] = formats[i].sampleMimeType != null;
                }
                out.add(new TrackGroupInfo(new TrackGroupSet(type, formats), supported, new boolean[formats.length]));
            }
        }
        groups = out.build();
        seekable = !live;
        if (live) {
            durationMs = -9223372036854775807L;
        }
    }

    static String attr(XmlPullParser p, String name, String inherited) {
        String v = p.getAttributeValue(null, name);
        return v != null ? v : inherited;
    }

    static String sampleMime(String mime, String codecs) {
        String c = codecs == null ? "" : codecs;
        if (c.startsWith("avc")) return "video/avc";
        if (c.startsWith("hvc") || c.startsWith("hev")) return "video/hevc";
        if (c.startsWith("vp09") || c.startsWith("vp9")) return "video/x-vnd.on2.vp9";
        if (c.startsWith("av01")) return "video/av01";
        // Every mp4a codec gives AAC here; Media3 picks by the object type, so mp4a.6B gives
        // audio/mpeg.
        if (c.startsWith("mp4a")) return "audio/mp4a-latm";
        if (c.startsWith("ec-3")) return "audio/eac3";
        if (c.startsWith("ac-3")) return "audio/ac3";
        if (c.startsWith("opus")) return "audio/opus";
        if (c.startsWith("wvtt") || "text/vtt".equals(mime)) return "text/vtt";
        if (c.startsWith("stpp") || "application/ttml+xml".equals(mime)) return "application/ttml+xml";
        return null;
    }

    static long isoMs(String s) {
        Matcher m = s == null ? null : ISO_DURATION.matcher(s);
        if (m == null || !m.matches()) {
            return -9223372036854775807L;
        }
        double sec = 0;
        double[] unit = {86400, 3600, 60, 1};
        for (int i = 0; i < 4; i++) {
            if (m.group(i + 1) != null) {
                sec += Double.parseDouble(m.group(i + 1)) * unit[i];
            }
        }
        return Math.round(sec * 1000);
    }
}
