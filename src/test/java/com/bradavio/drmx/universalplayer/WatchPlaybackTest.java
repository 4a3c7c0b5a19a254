/*
 * Robolectric tests that open playback links and follow them through host.Replacement's CODES,
 * CODE_KEYS, SESSIONS and REPORTS maps to playing video, heartbeats, expiry, settings dialogs,
 * mute, leaving, log copying and failure screens. open launches a link through Device.launch and
 * stores the controller and activity in the fields c and a. The helpers playing, session,
 * selected, status and onLanding all read a, so each test calls open before using them, and
 * reassigns c after every Device.act. title registers a test's own catalogue entry under a fresh
 * code, and supportId recomputes the ID the activity shows, so failure texts can be compared
 * exactly.
 */
package com.bradavio.drmx.universalplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.InsetsController;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ListAdapter;
import com.bradavio.drmx.drmxplayer.R;
import host.Device;
import host.Replacement;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.DrmXSigner;
import unnamed.TrackGroupItem;

@RunWith(RobolectricTestRunner.class)
public class WatchPlaybackTest {
    /**
     * Code of the stock catalogue title. Dropping its first character gives a code the launch
     * refuses.
     */
    static final String WATCH = Replacement.code("watch");
    /**
     * Replaced by open and by every Device.act call; later lifecycle steps must use the latest
     * controller.
     */
    ActivityController<? extends Activity> c;
    WatchActivity a;

    @Before
    public void installedFromStore() {
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(RuntimeEnvironment.getApplication().getPackageName(), "com.android.vending");
    }

    WatchActivity open(String link) throws Exception {
        c = Device.launch(link);
        return a = (WatchActivity) c.get();
    }

    /** A catalogue entry of the test's own: a title that plays the demo content. */
    static String title(String name, java.util.function.Consumer<Replacement.Title> setup) {
        // Every test title plays content "demo-title", which the expiry report's contentId check
        // depends on. setup changes fields such as expiresInSeconds, trackTypes, omit or
        // refuseLicence before the entry is stored under code(name).
        Replacement.Title t = new Replacement.Title("demo-title", false, false);
        setup.accept(t);
        Replacement.CODES.put(Replacement.code(name), t);
        return Replacement.code(name);
    }

    /**
     * Fails the test if the condition is not met within 10 s.
     */
    static void await(BooleanSupplier condition) throws Exception {
        assertTrue(Device.waitUntil(condition, 10000));
    }

    boolean playing() {
        // State 3 is ready. The stage must be visible too, so a ready player behind the landing
        // screen does not count.
        return a.core.player.getPlaybackState() == 3 && a.core.player.isPlaying() && a.stage.getVisibility() == View.VISIBLE;
    }

    Replacement.Session session() {
        String id = a.core.mediaItem.sessionId;
        // Finds the server session whose id equals the media item's sessionId. get() throws if no
        // session matches.
        return Replacement.SESSIONS.values().stream().filter(s -> s.id.equals(id)).findFirst().get();
    }

    /** The selected track of a type: its height for video, else its language; null if none. */
    String selected(int type) {
        // Type 2 is video, 1 audio and 3 text. For example, a selected 1080-high video track gives
        // "1080p", and a selected German audio track gives "de".
        for (Object o : a.core.player.getCurrentTracks().groups) {
            TrackGroupItem g = (TrackGroupItem) o;
            for (int i = 0; g.mediaGroup.type == type && i < g.length; i++)
                if (g.isTrackSelected(i)) return type == 2 ? g.getFormat(i).height + "p" : g.getFormat(i).language;
        }
        return null;
    }

    static String supportId(String code) throws Exception {
        // The support ID is the first 24 hex digits of SHA-256 over "drmx-support-v1\n" plus the
        // code. %064x zero-pads to 64 digits so that leading zero bytes are kept before the cut.
        byte[] d = MessageDigest.getInstance("SHA-256").digest(("drmx-support-v1\n" + code).getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, d)).substring(0, 24);
    }

    String status() {
        return a.status.getText().toString();
    }

    /**
     * The landing screen counts only when it is shown and the stage is gone.
     */
    boolean onLanding() {
        return a.landing.getVisibility() == View.VISIBLE && a.stage.getVisibility() == View.GONE;
    }

    /** The open dialog's items (disabled ones marked), after which the given one is picked. */
    static List<String> pick(String item) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = d.getListView().getAdapter();
        List<String> out = new ArrayList<>();
        // Disabled items gain a " (disabled)" suffix, so expected lists must spell it out. An item
        // that appears only as disabled cannot be picked by its plain text.
        for (int i = 0; i < items.getCount(); i++) out.add(items.getItem(i) + (items.isEnabled(i) ? "" : " (disabled)"));
        assertTrue(item + " in " + out, out.contains(item));
        // Clicks by the item's position in the adapter, then idles the main looper so the dialog's
        // handler has run when pick returns.
        shadowOf(d).clickOnItem(out.indexOf(item));
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    void press(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchLinksPlayThroughContractAndLicence() throws Exception {
        // a code this device earned: its licence token is bound to the device key, so the licence carries the native proof
        String bound = title("bound", t -> { });
        Replacement.CODE_KEYS.put(bound, DrmXSigner.getPublicKeyBase64());
        // Each pair is a link form and the redeem endpoint path the session must record. The last
        // pair checks that the https link reaches the same endpoint as the watch scheme.
        String[][] links = {{"drmxplayer://watch/" + WATCH, "/api/v1/playback/native-player/redeem"},
                {"drmxplayer://moviestudio/" + WATCH, "/php-moviestudio-app-demo/api/drmx/native-redeem"},
                {"drmxplayer://php-sample-watch/" + WATCH, "/php-sample/api/drmx/native-pilot/redeem"},
                {"https://open.vendor.example/watch/" + bound, "/api/v1/playback/native-player/redeem"}};
        for (String[] l : links) {
            String link = l[0];
            open(link);
            assertEquals(a.getString(R.string.opening), status());
            await(this::playing);
            // The code is the link's last path segment, which also seeds the expected support ID.
            String code = link.substring(link.lastIndexOf('/') + 1);
            assertEquals(supportId(code), a.diagnostics.supportId);
            Replacement.Session s = session();
            assertEquals(code, s.code);
            assertEquals(l[1], s.endpoint);
            JSONObject caps = s.request.getJSONObject("platformCapabilities");
            assertEquals("android", caps.getString("clientPlatform"));
            // The request must report android with a maximum height of 4320.
            assertEquals(4320, caps.getInt("maximumHeight"));
            assertEquals(1, s.licences);
            assertEquals(link.contains(bound), s.tokenJwt != null);
            // With no user choice, playback must select 1080p video and English audio, with no
            // subtitle track.
            assertEquals("1080p", selected(2));
            assertEquals("en", selected(1));
            assertNull(selected(3));
            // No system-bar type may remain requested visible, meaning the bars are hidden during
            // playback.
            assertEquals(0, ((InsetsController) a.getWindow().getInsetsController()).getRequestedVisibleTypes() & WindowInsets.Type.systemBars());
            // The activity is destroyed before the next link so each pass starts from a fresh
            // launch.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void heartbeatReportsAndTheViewingPeriodsEnd() throws Exception {
        // This title's viewing period ends 40 s after playback starts.
        String code = title("expiring", t -> t.expiresInSeconds = 40);
        int reports = Replacement.REPORTS.size();
        open("drmxplayer://watch/" + code);
        await(this::playing);
        Replacement.Session s = session();
        assertEquals(0, s.heartbeats);
        // 31 s crosses the 30 s heartbeat interval once, so exactly one heartbeat is expected
        // while playing continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the contract's interval: 30 s
        await(() -> s.heartbeats == 1);
        assertTrue(playing());
        // Ten more seconds reach 41 s, past the 40 s expiry. The session must be released, with
        // the player back on the landing screen and still only one heartbeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> s.released);
        assertTrue(onLanding());
        assertEquals("The viewing period for this title has ended.\nSupport ID: " + supportId(code), status());
        assertEquals(1, s.heartbeats);
        // The expiry is stored as exactly one recent report on the device.
        assertEquals(1, a.diagnostics.reportStore.loadRecent(System.currentTimeMillis()).size());
        // At least two reports must reach the server: one sent during playback, which is checked
        // for height 1080, and the final expiry report.
        await(() -> Replacement.REPORTS.size() > reports + 1);
        synchronized (Replacement.REPORTS) {
            // on Automatic, a report sent during playback names the height that plays
            assertTrue(Replacement.REPORTS.subList(reports, Replacement.REPORTS.size()).toString().contains("\"videoHeight\":1080"));
            // The last report's first sample must name the title's content and the license_expired
            // reason.
            JSONObject last = Replacement.REPORTS.get(Replacement.REPORTS.size() - 1).getJSONArray("samples").getJSONObject(0);
            assertEquals("demo-title", last.getString("contentId"));
            assertTrue(last.toString(), last.toString().contains("license_expired"));
            // the first frame was rendered, so 41 s of playback send no video_frame_not_rendered error
            assertFalse(Replacement.REPORTS.subList(reports, Replacement.REPORTS.size()).toString().contains("video_frame_not_rendered"));
        }
        // Device.act returns the controller to use from then on, so c is reassigned.
        c = Device.act(c, "Copy playback log");
        String log = a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        for (String line : new String[] {"\nManifest loaded: ", "\nDRM keys loaded: ", "\nFirst video frame rendered: "})
            assertTrue(line + " in " + log, log.contains(line));
    }

    @Test
    public void settingsDialogsChangeThePlayer() throws Exception {
        open("drmxplayer://watch/" + WATCH);
        await(this::playing);
        press(R.id.exo_settings);
        // pick returns the list shown before clicking, so one call checks the menu and makes the
        // choice.
        assertEquals(List.of("Quality", "Audio", "Subtitles", "Playback speed"), pick("Quality"));
        // Heights are listed highest first after Automatic. Picking 720p must change the selected
        // video track to 720p.
        assertEquals(List.of("Automatic", "1080p · HD", "720p · HD", "360p"), pick("720p · HD"));
        await(() -> "720p".equals(selected(2)));
        press(R.id.exo_settings);
        pick("Audio");
        assertEquals(List.of("English", "German"), pick("German"));
        await(() -> "de".equals(selected(1)));
        press(R.id.exo_settings);
        pick("Subtitles");
        assertEquals(List.of("Off", "English"), pick("English"));
        await(() -> "en".equals(selected(3)));
        press(R.id.exo_subtitle);
        pick("Off");
        await(() -> selected(3) == null);
        press(R.id.exo_settings);
        pick("Playback speed");
        assertEquals(List.of("0.5×", "0.75×", "1.0×", "1.25×", "1.5×", "2.0×"), pick("1.5×"));
        // Picking 1.5× must set the player speed to exactly 1.5.
        assertEquals(1.5f, a.core.player.getSpeedSettings().speed, 0f);
        // a title licensed for SD only: the HD heights are left out, and it plays the SD one
        open("drmxplayer://watch/" + title("sd", t -> t.trackTypes = List.of("SD")));
        await(() -> playing() && "360p".equals(selected(2)));
        press(R.id.exo_settings);
        pick("Quality");
        // The quality menu must offer only Automatic and 360p.
        assertEquals(List.of("Automatic", "360p"), pick("Automatic"));
    }

    @Test
    public void muteTogglesVolumeAndText() throws Exception {
        open("drmxplayer://watch/" + WATCH);
        await(this::playing);
        // Mute must set volume 0 and Unmute must restore 1. After unmuting, the button's text must
        // read Mute again.
        c = Device.act(c, "Mute");
        assertEquals(0f, a.core.player.getVolume(), 0f);
        c = Device.act(c, "Unmute");
        assertEquals(1f, a.core.player.getVolume(), 0f);
        assertTrue(Device.describe(a).contains("Button: Mute"));
    }

    @Test
    public void backButtonAndSystemBackLeaveAndReleaseTheSession() throws Exception {
        // The first pass uses the stage's own back button and the second uses system Back. Both
        // must finish the activity and release the server session.
        for (String action : new String[] {"Back", "back"}) { // the stage's "‹" button, then system Back
            open("drmxplayer://watch/" + WATCH);
            await(this::playing);
            Replacement.Session s = session();
            c = Device.act(c, action);
            assertTrue(a.isFinishing());
            await(() -> s.released);
        }
    }

    @Test
    public void leavingStopsPlaybackUnlessClickedJustBefore() throws Exception {
        open("drmxplayer://watch/" + WATCH);
        await(this::playing);
        Replacement.Session s = session();
        // Leaving and returning with no recent click must release the session and show the landing
        // screen with the open-again text and support ID.
        c = Device.act(Device.act(c, "leave"), "return");
        await(() -> s.released);
        assertTrue(onLanding());
        assertEquals(a.getString(R.string.open_again) + "\nSupport ID: " + supportId(WATCH), status());
        // a click within 5 s before leaving (the ad's click-through opens the browser) keeps the session
        open("drmxplayer://watch/" + Replacement.code("ads"));
        await(() -> Device.describe(a).contains("Learn more"));
        Replacement.Session kept = session();
        c = Device.act(Device.act(Device.act(c, "Learn more"), "leave"), "return");
        // Gives a release time to happen; the session must still be held and the stage still
        // shown.
        Device.settle(500);
        assertFalse(kept.released);
        assertEquals(View.VISIBLE, a.stage.getVisibility());
    }

    @Test
    public void copyPlaybackLogPutsDiagnosticsAndRecentErrorsOnTheClipboard() throws Exception {
        // The licence is refused, so playback ends on the landing screen and the log must carry
        // the playback error and the recent report.
        open("drmxplayer://watch/" + title("refused", t -> t.refuseLicence = true));
        await(this::onLanding);
        c = Device.act(c, "Copy playback log");
        String log = a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The log must start with the app and Android line, the model line and the support ID of
        // the refused code.
        assertTrue(log, log.startsWith("DRM-X player app 1.1.14, Android 35\nModel: robolectric\nSupport ID: " + supportId(Replacement.code("refused")) + "\n"));
        for (String line : new String[] {"\nLaunch received: 0 ms\n", "\nPlayback session authorized: ", "\nPlayer state: 1, play requested: ",
                "\nProvisioning relay offered: false\n", "\nPlayback error: media3_playback_failed ", "recent errors (5 hours)\n\nReport: ", "\nOperation: android.native.playback\n", "\nmedia3ErrorCode: 6004\n"})
            assertTrue(line + " in " + log, log.contains(line));
    }

    @Test
    public void failuresEndOnTheLandingWithStatusSupportIdAndRecentError() throws Exception {
        // The altered code is refused at launch. The open-again text shows and no error report is
        // stored.
        open("drmxplayer://watch/" + WATCH.substring(1));
        assertEquals(a.getString(R.string.open_again), status());
        assertTrue(a.diagnostics.reportStore.loadRecent(System.currentTimeMillis()).isEmpty());
        // Each case pairs a link with the exact status text expected before the support ID line.
        String refused = Replacement.code("unknown"), noManifest = title("no-manifest", t -> t.omit = "manifestUrl");
        String[][] cases = {
                {"drmxplayer://watch/" + refused, a.getString(R.string.connection_failed)}, // the destination refuses
                {"drmxplayer://moviestudio/" + refused, "The customer playback endpoint returned HTTP 404."}, // the redeem endpoint refuses
                {"drmxplayer://watch/" + noManifest, "The playback session is missing manifestUrl."},
                {"drmxplayer://watch/" + title("refused", t -> t.refuseLicence = true), "Protected playback failed on this Android device."}};
        int errors = 0;
        for (String[] k : cases) {
            open(k[0]);
            // Waits for the landing screen with the opening text gone, so a final status is
            // present.
            await(() -> onLanding() && !status().equals(a.getString(R.string.opening)));
            String code = k[0].substring(k[0].lastIndexOf('/') + 1);
            assertEquals(k[1] + "\nSupport ID: " + supportId(code), status());
            // errors is cumulative, so each failed case must add exactly one stored recent report.
            assertEquals(++errors, a.diagnostics.reportStore.loadRecent(System.currentTimeMillis()).size());
        }
    }
}
