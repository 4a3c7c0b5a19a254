package com.bradavio.drmx.universalplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import com.bradavio.drmx.drmxplayer.R;
import host.Device;
import host.Replacement;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Browser authorization (php-auto), website hand-off (site-watch) and pairing links, against host.Replacement. */
@RunWith(RobolectricTestRunner.class)
public class WatchAuthorizationTest {
    static final String AUTO = Replacement.code("auto"), PAIR = Replacement.code("pair");

    @Before
    public void fromStore() {
        RuntimeEnvironment.getApplication().getPackageManager()
                .setInstallerPackageName(RuntimeEnvironment.getApplication().getPackageName(), "com.android.vending");
    }

    /** Opens the link as a browser would, with extras given as name, value pairs (the referrer as a Uri). */
    static ActivityController<WatchActivity> open(String link, String... extras) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setClassName(RuntimeEnvironment.getApplication(), WatchActivity.class.getName());
        for (int k = 0; k < extras.length; k += 2)
            if (extras[k].equals(Intent.EXTRA_REFERRER)) i.putExtra(extras[k], Uri.parse(extras[k + 1]));
            else i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(WatchActivity.class, i).setup();
    }

    static String status(Activity a) { return ((WatchActivity) a).status.getText().toString(); }

    static String text(int id) { return RuntimeEnvironment.getApplication().getString(id); }

    /** The next link the app opened in a browser, waited for. */
    static Intent opened(ActivityController<WatchActivity> c) throws Exception {
        assertTrue("nothing opened: " + status(c.get()), Device.waitUntil(() -> shadowOf(c.get()).peekNextStartedActivity() != null, 8000));
        return shadowOf(c.get()).peekNextStartedActivity();
    }

    static String fetched(ActivityController<WatchActivity> c) throws Exception {
        opened(c);
        return Uri.parse(Device.fetch(shadowOf(c.get()).getNextStartedActivity().getData().toString())).getQuery();
    }

    static void callback(ActivityController<WatchActivity> c, String query) {
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drmxplayer-php-auth://callback?" + query)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean playing(WatchActivity a) {
        return a.stage.getVisibility() == View.VISIBLE && a.diagnostics.eventTimesMs.keySet().toString().contains("Playback active");
    }

    static String log(WatchActivity a) {
        a.copyPlaybackLog();
        return String.valueOf(a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
    }

    /** php-auto: the authorize page opens in the chosen browser, its redirect is finished into a code that plays. */
    @Test
    public void phpAutoAuthorizesInBrowserAndPlays() throws Exception {
        ActivityController<WatchActivity> c = open("drmxplayer://php-auto/" + AUTO + "?browser=edge");
        WatchActivity a = c.get();
        assertEquals(text(R.string.confirm_browser), status(a));
        Intent page = opened(c);
        assertEquals("com.microsoft.emmx", page.getPackage());
        Uri url = page.getData();
        assertEquals("/php-sample/api/drmx/native-pilot/authorize", url.getPath());
        assertEquals(a.authRequest.state, url.getQueryParameter("state"));
        Device.followBrowser(c); // the redirect comes back as a new intent
        assertTrue(log(a), Device.waitUntil(() -> playing(a), 15000));
        assertNull(a.authRequest);
    }

    /** site-watch: claim, the confirmation shown with its origin, the viewer confirms away, the code plays on return with the same support ID. */
    @Test
    public void siteWatchConfirmsAndPlays() throws Exception {
        String site = Replacement.code("site");
        ActivityController<WatchActivity> c = Robolectric.buildActivity(WatchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://open.vendor.example/watch/site/" + site))).create();
        WatchActivity a = c.get();
        CountDownLatch claimLater = new CountDownLatch(1);
        a.worker.execute(() -> { try { claimLater.await(); } catch (InterruptedException e) { } });
        c.start().postCreate(null).resume().visible();
        assertEquals(text(R.string.connecting), status(a));
        claimLater.countDown();
        Matcher shown = Pattern.compile("Check that the website open\\.vendor\\.example shows ([0-9]{6})\\.").matcher("");
        assertTrue(log(a), Device.waitUntil(() -> shown.reset(status(a)).matches(), 8000));
        // the viewer leaves for the website's origin page and types the confirmation there: the code waits for the return
        c.pause().stop();
        Device.fetch("https://open.vendor.example/site/confirm?attempt=" + site + "&confirmation=" + shown.group(1));
        assertTrue(log(a), Device.waitUntil(() -> a.pendingSiteLaunch != null, 8000));
        assertEquals(View.GONE, a.stage.getVisibility());
        c.restart().resume();
        assertTrue(log(a), Device.waitUntil(() -> playing(a), 15000));
        assertEquals(WatchActivity.sha256Hex(("drmx-support-v1\n" + site).getBytes(StandardCharsets.UTF_8)).substring(0, 24), a.diagnostics.supportId);
    }

    /** site-watch left unconfirmed: the polling ends with the three-minute window. */
    @Test
    public void siteWatchExpires() throws Exception {
        String attempt = Replacement.code("expire");
        Replacement.ATTEMPTS.put(attempt, Replacement.ATTEMPTS.get(Replacement.code("site")));
        WatchActivity a = open("drmxplayer://site-watch/" + attempt).get();
        assertTrue(Device.waitUntil(() -> status(a).startsWith("Check"), 8000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertTrue(Device.waitUntil(() -> status(a).startsWith(text(R.string.connection_failed)), 8000));
        assertTrue(status(a).endsWith("Support ID: " + a.diagnostics.supportId));
        assertTrue(log(a), log(a).contains("Website connection expired"));
    }

    /** pair and php-pair: the page opens in the caller's browser; an unknown pairing code opens nothing. */
    @Test
    public void pairOpensPageInCallersBrowser() throws Exception {
        String page = "https://developer.vendor.example/php-sample/pair/" + PAIR;
        // a referrer that is no browser is passed over for the drmx_browser extra
        ActivityController<WatchActivity> c = open("drmxplayer://pair/" + PAIR, Intent.EXTRA_REFERRER, "android-app://com.example.mail", "drmx_browser", "firefox");
        assertEquals(text(R.string.connecting), status(c.get()));
        assertEquals("org.mozilla.firefox", opened(c).getPackage());
        assertEquals(page, shadowOf(c.get()).getNextStartedActivity().getDataString());
        c = open("drmxplayer://php-pair/" + PAIR, Intent.EXTRA_REFERRER, "android-app://com.mi.globalbrowser", "drmx_browser", "firefox");
        assertEquals("com.mi.globalbrowser", opened(c).getPackage());
        assertEquals(page, shadowOf(c.get()).getNextStartedActivity().getDataString());
        WatchActivity a = open("drmxplayer://pair/" + Replacement.code("nothing")).get();
        assertTrue(Device.waitUntil(() -> status(a).startsWith(text(R.string.connection_failed)), 8000));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Callbacks that must not finish: wrong state, repeated or missing ticket, nothing pending, a used ticket. */
    @Test
    public void rejectedCallbacks() throws Exception {
        // a referrer that is an allow-listed browser wins over the query
        ActivityController<WatchActivity> c = open("drmxplayer://php-auto/" + AUTO + "?browser=chrome",
                Intent.EXTRA_REFERRER, "android-app://com.brave.browser");
        WatchActivity a = c.get();
        assertEquals("com.brave.browser", opened(c).getPackage());
        String state = a.authRequest.state, back = fetched(c), ticket = Uri.parse("x://c?" + back).getQueryParameter("ticket");
        // a wrong state, or another authority than callback, is ignored: the request stays pending
        callback(c, "state=" + AUTO + "&ticket=" + ticket);
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drmxplayer-php-auth://other?" + back)));
        assertEquals(text(R.string.confirm_browser), status(a));
        assertEquals(state, a.authRequest.state);
        // a repeated ticket counts as none, and ends the request
        callback(c, back + "&ticket=" + ticket);
        assertEquals(text(R.string.original_browser), status(a));
        assertNull(a.authRequest);
        // nothing pending
        callback(c, back);
        assertEquals(text(R.string.open_again), status(a));
        // a ticket too short (57 characters); no browser named: the default one
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drmxplayer://php-auto/" + AUTO)));
        assertNull(opened(c).getPackage());
        shadowOf(a).getNextStartedActivity();
        callback(c, "state=" + a.authRequest.state + "&ticket=" + ticket.substring(0, 57));
        assertEquals(text(R.string.original_browser), status(a));
        // a ticket that was finished once already: the server says 409
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drmxplayer://php-auto/" + AUTO)));
        back = fetched(c);
        callback(c, back);
        assertTrue(log(a), Device.waitUntil(() -> a.stage.getVisibility() == View.VISIBLE, 8000));
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drmxplayer://php-auto/" + AUTO)));
        opened(c);
        callback(c, "state=" + a.authRequest.state + "&" + back.substring(back.indexOf("ticket=")));
        assertTrue(log(a), Device.waitUntil(() -> status(a).startsWith(text(R.string.open_again)), 8000));
    }
}
