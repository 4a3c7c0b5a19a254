// Stand-in for the Media3 IMA ad tag loader: fetches one VAST tag and plays its linear ad in place of the content,
// sending its events timed by its duration; while it plays, a "Learn more" button on the ad view opens its click-through.
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.impl.data.AdData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public final class AdLoaderEntry implements Runnable {
    public final String tagUrl;
    public final AdConfigBuilder config;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExoPlayerWrapper player;
    public final AdHost adHost;
    public boolean released;
    // The ad's "Learn more" button while the ad plays, else null.
    public Button clickView;

    public AdLoaderEntry(String tagUrl, AdConfigBuilder config, ExoPlayerWrapper player, AdHost adHost) {
        this.tagUrl = tagUrl;
        this.config = config;
        this.player = player;
        this.adHost = adHost;
    }

    // Runs on its own thread; events go to the listener on the main looper.
    @Override
    public void run() {
        AdData ad;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(tagUrl).openConnection();
            connection.setConnectTimeout((int) config.timeoutMs);
            connection.setReadTimeout((int) config.timeoutMs);
            try (InputStream in = connection.getInputStream()) {
                ad = parse(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            fail(e);
            return;
        }
        if (ad == null) {
            fail(new IllegalStateException("No linear ad with a duration in the ad tag"));
            return;
        }
        handler.postAtTime(() -> play(ad), this, SystemClock.uptimeMillis());
    }

    // Like the SDK's ad error event: goes to the error listener on the main looper.
    void fail(Exception error) {
        Log.w("AdLoaderEntry", "Ad tag failed: " + error);
        handler.postAtTime(() -> {
            if (!released) {
                config.errorListener.onAdError(error);
            }
        }, this, SystemClock.uptimeMillis());
    }

    // Reads the first Ad of a VAST document; null unless it has a Linear with a Duration.
    public static AdData parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        HashMap<String, String> vast = new HashMap<>();
        int ads = 0;
        boolean inFirstAd = false;
        String element = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                element = parser.getName();
                if (element.equals("Ad") && ads++ == 0) {
                    inFirstAd = true;
                }
                if (inFirstAd) {
                    vast.putIfAbsent(element, "");
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        vast.putIfAbsent(element + "@" + parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (parser.getName().equals("Ad")) {
                    inFirstAd = false;
                }
                element = null;
            } else if (event == XmlPullParser.TEXT && inFirstAd && element != null && !parser.getText().trim().isEmpty()
                    && vast.get(element).isEmpty()) {
                vast.put(element, parser.getText().trim());
            }
        }
        AdData ad = new AdData(vast, ads);
        return ad.linear() && ad.duration() != null ? ad : null;
    }

    // Sends the events the IMA SDK sends for one linear ad; a skippable ad is skipped at its skip offset.
    public void play(AdData ad) {
        if (released) {
            return;
        }
        AdDataHolder holder = new AdDataHolder(ad);
        long duration = (long) (ad.duration() * 1000);
        Double skip = ad.skipTimeOffset();
        long end = skip != null && skip * 1000 < duration ? (long) (skip * 1000) : duration;
        long start = SystemClock.uptimeMillis();
        send(start, AdEventData.Type.LOADED, holder);
        send(start, AdEventData.Type.CONTENT_PAUSE_REQUESTED, null);
        send(start, AdEventData.Type.STARTED, holder);
        if (ad.clickThroughUrl() != null) {
            handler.postAtTime(() -> showClickView(ad.clickThroughUrl(), holder), this, start);
        }
        AdEventData.Type[] quartiles = {AdEventData.Type.FIRST_QUARTILE, AdEventData.Type.MIDPOINT,
                AdEventData.Type.THIRD_QUARTILE};
        for (int q = 1; q <= 3 && duration * q / 4 < end; q++) {
            send(start + duration * q / 4, quartiles[q - 1], holder);
        }
        send(start + end, end < duration ? AdEventData.Type.SKIPPED : AdEventData.Type.COMPLETED, holder);
        send(start + end, AdEventData.Type.CONTENT_RESUME_REQUESTED, null);
    }

    // Content pause and resume switch the player between the ad and the content before the listener hears of them.
    void send(long at, AdEventData.Type type, AdDataHolder holder) {
        handler.postAtTime(() -> {
            if (type == AdEventData.Type.CONTENT_PAUSE_REQUESTED || type == AdEventData.Type.CONTENT_RESUME_REQUESTED) {
                playAd(type == AdEventData.Type.CONTENT_PAUSE_REQUESTED);
            }
            config.eventListener.onAdEvent(new AdEventData(type, holder));
        }, this, at);
    }

    void playAd(boolean ad) {
        if (player != null && player.isPlayingAd() != ad) {
            player.setPlayingAd(ad);
        }
        if (!ad && clickView != null) {
            ((ViewGroup) clickView.getParent()).removeView(clickView);
            clickView = null;
        }
    }

    // The viewer's click on the ad: CLICKED, and the click-through opens in the browser.
    void showClickView(String url, AdDataHolder holder) {
        ViewGroup frame = adHost.getOverlayFrameLayout();
        clickView = new Button(frame.getContext());
        clickView.setText("Learn more");
        clickView.setOnClickListener(v -> {
            config.eventListener.onAdEvent(new AdEventData(AdEventData.Type.CLICKED, holder));
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        frame.addView(clickView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    // Called on the main looper by PlaybackController.releaseAds: drops the events not yet sent.
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(this);
        playAd(false);
    }
}
