/*
 * Robolectric tests for the jobs around playback in WatchActivity: the landing page's file picker,
 * the install-source dialog, the secure-output profile with its tap overlay, ads and their click
 * window, and the watermark. Each test launches the activity through Device with a drmxplayer link
 * and then drives the main looper itself, with idle() for instant jumps of looper time or
 * Device.waitUntil for real-time polling. The installer package must be set before each launch,
 * because the activity's install check reads it at startup. The secure-output test changes the
 * static Build model and SDK level, so it restores SDK_INT in a finally block.
 */
package com.bradavio.drmx.universalplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import host.Device;
import host.Replacement;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import unnamed.ExoPlayerWrapper;
import unnamed.StoreInstallChecker;
import unnamed.WatermarkConfig;
import unnamed.WatermarkLayer;

@RunWith(RobolectricTestRunner.class)
public class WatchSideJobsTest {
    /**
     * Records the installer package of the app itself. As the second test shows, only a name other
     * than "com.android.vending" leads to the "Not installed from the store" dialog.
     */
    static void installer(String name) {
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(RuntimeEnvironment.getApplication().getPackageName(), name);
    }

    /**
     * Sets the Play store as installer so no install dialog covers the screen, then opens the
     * watch link built from Replacement.code of the demo name.
     */
    static ActivityController<? extends Activity> watch(String demo) throws Exception {
        installer("com.android.vending");
        return Device.launch("drmxplayer://watch/" + Replacement.code(demo));
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due, without waiting in
     * real time. Timers such as the controls' hide delay fire this way.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Polls for up to 10 s of real time, idling the looper in 50 ms steps. It returns false on
     * timeout, so the assertTrue around it reports a player that never started.
     */
    static boolean playing(WatchActivity a) throws Exception {
        return Device.waitUntil(() -> a.core.player.isPlaying(), 10000);
    }

    /**
     * The landing link must open the document picker for video and audio. A cancelled pick starts
     * nothing. A picked Uri goes, as the intent's data, to LocalFileActivity, while the landing
     * activity stays open.
     */
    @Test
    public void landingOpenFileHandsPickedDocumentToLocalPlayer() throws Exception {
        installer("com.android.vending");
        ActivityController<? extends Activity> c = Device.launch("drmxplayer://open");
        WatchActivity a = (WatchActivity) c.get();
        String screen = Device.describe(a);
        assertTrue(screen, screen.contains("Player version 1.1.14") && screen.contains("#watch_status") && screen.contains("Copy playback log"));
        Device.act(c, "Open file");
        ShadowActivity.IntentForResult picker = shadowOf(a).peekNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertArrayEquals(new String[] {"video/*", "audio/*"}, picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // peekNextStartedActivityForResult leaves the picker intent in the queue. This removes it,
        // so the later getNextStartedActivity calls see only what the picker's result starts.
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_CANCELED, null); // the viewer backs out: nothing opens
        assertNull(shadowOf(a).getNextStartedActivity());
        Uri clip = LocalFileActivityTest.handOver(LocalFileActivityTest.CLIP, 60000).getData();
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(clip));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(LocalFileActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(clip, open.getData());
        // Robolectric only records started intents, so the local player is built by hand from the
        // recorded intent to check that it really plays.
        LocalFileActivity local = Robolectric.buildActivity(LocalFileActivity.class, open).setup().get();
        assertTrue(Device.waitUntil(() -> local.player.isPlaying(), 5000));
        assertFalse(a.isFinishing());
    }

    /**
     * The dialog must show only for a non-store installer. Destroying the activity must stop the
     * checker's executor, close the dialog, shut the worker and release the player core.
     */
    @Test
    public void installCheckDialogForOtherInstallersOnlyAndTornDownOnDestroy() throws Exception {
        installer("com.example.otherstore");
        ActivityController<? extends Activity> c = Device.launch("drmxplayer://open");
        WatchActivity w = (WatchActivity) c.get();
        StoreInstallChecker checker = (StoreInstallChecker) w.installChecker.getValue();
        // The check runs on the checker's executor and posts to the main thread, so the looper has
        // to be stepped until the dialog appears.
        assertTrue(Device.waitUntil(() -> checker.dialog != null && checker.dialog.isShowing(), 5000));
        assertTrue(Device.describe(c.get()).contains("Not installed from the store"));
        c.pause().stop().destroy();
        assertTrue(checker.executor.isShutdown());
        assertFalse(checker.dialog.isShowing());
        assertTrue(w.worker.isShutdown() && w.core.released.get()); // no site polling or player left behind

        installer("com.android.vending");
        StoreInstallChecker play = (StoreInstallChecker) ((WatchActivity) Device.launch("drmxplayer://open").get()).installChecker.getValue();
        // shutdown still lets tasks already submitted finish. Awaiting termination and then idling
        // the looper ensures the check completed and its result was delivered before asserting
        // that no dialog was made.
        play.executor.shutdown();
        assertTrue(play.executor.awaitTermination(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(play.dialog);
    }

    /**
     * The model is set first, but the secure profile needs SDK 31 as well. Under it, the surface
     * is secure, render suppression is set, and the tap layer is visible only while playing with
     * the controls hidden. New intents, stop and back each hide it.
     */
    @Test
    public void secureOutputProfileSecuresSurfaceAndShowsOverlayOnlyDuringPlayback() throws Exception {
        ShadowBuild.setModel("M2006J10C");
        // A directly constructed activity already holds its device profile, so this checks the
        // model alone under the default SDK level.
        assertFalse(new WatchActivity().deviceProfile.secureOutput); // same model on another Android level: default profile
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it can only be changed by reflection.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 31);
        try {
            ActivityController<? extends Activity> c = watch("watch");
            WatchActivity a = (WatchActivity) c.get();
            View layer = a.overlay.layer;
            // The surface flags are private in SurfaceView, so they are read by reflection.
            assertNotEquals(0, ReflectionHelpers.<Integer>getField(a.playerView.getVideoSurfaceView(), "mSurfaceFlags") & 0x80); // SECURE
            assertEquals(Integer.MIN_VALUE, a.core.player.renderSuppression); // frame-rate changes off
            assertTrue(playing(a));
            idle(6); // the controls hide, the tap layer takes over
            assertEquals(View.VISIBLE, layer.getVisibility());
            // A tap on the layer hides it and brings back the controls, with the settings button
            // among them.
            layer.performClick();
            assertEquals(View.GONE, layer.getVisibility());
            assertTrue(Device.describe(a).contains("#exo_settings"));
            idle(6);
            assertEquals(View.VISIBLE, layer.getVisibility());
            // Reopening the same watch link hides the layer at once, until playback and the hide
            // delay show it again.
            c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drmxplayer://watch/" + Replacement.code("watch"))));
            assertEquals(View.GONE, layer.getVisibility());
            assertTrue(playing(a));
            idle(6);
            assertEquals(View.VISIBLE, layer.getVisibility());
            c.pause().stop();
            assertEquals(View.GONE, layer.getVisibility());
            // After a return, playback restarts only on the fresh intent. It does not start on
            // resume alone.
            c.restart().resume();
            c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drmxplayer://watch/" + Replacement.code("watch"))));
            assertTrue(playing(a));
            idle(6);
            assertEquals(View.VISIBLE, layer.getVisibility());
            Device.act(c, "back");
            assertEquals(View.GONE, layer.getVisibility());
            assertTrue(a.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void adPlaysBeforeContentAndItsClickCountsForFiveSeconds() throws Exception {
        // The "ads" demo plays an ad before content. The content position must not move during the
        // break. A click on "Learn more" opens the landing URL and records adClickTime, and later
        // leaving and returning follow the five-second rule noted at the pause.
        ActivityController<? extends Activity> c = watch("ads");
        WatchActivity a = (WatchActivity) c.get();
        ExoPlayerWrapper p = a.core.player;
        assertTrue(Device.waitUntil(p::isPlayingAd, 10000));
        long at = p.getContentPosition();
        // Two seconds of looper time with no change in content position show the content is held
        // back.
        idle(2);
        assertEquals(at, p.getContentPosition()); // content waits for the ad
        assertTrue(a.core.inAdBreak);
        assertTrue(a.core.adState.currentAdKey, a.core.adState.currentAdKey.startsWith("break-1:1:"));
        // Ten idle seconds leave adClickTime null: time in the ad alone never counts as a click.
        idle(10);
        assertNull(a.core.adClickTime); // no click unless the viewer clicks
        Device.act(c, "Learn more");
        assertNotNull(a.core.adClickTime);
        assertEquals("https://open.vendor.example/ad-landing", shadowOf(a).getNextStartedActivity().getDataString());
        // Six more seconds end the break, after which content must play on its own.
        idle(6);
        assertFalse(p.isPlayingAd() || a.core.inAdBreak);
        assertTrue(Device.waitUntil(p::isPlaying, 5000));
        c.pause().stop(); // the click is over 5 s old: paused in the background, and ended on return
        assertFalse(p.getPlayWhenReady());
        assertNull(a.core.adClickTime);
        c.restart().resume();
        // On return the stage is hidden and the status starts with the open_again text, so the
        // viewer has to reopen the link.
        assertEquals(View.GONE, a.stage.getVisibility());
        assertTrue(a.status.getText().toString().startsWith(a.getString(com.bradavio.drmx.drmxplayer.R.string.open_again)));
    }

    @Test
    public void watermarkTilesContractMarkOverPlayerAndNeedsItsView() throws Exception {
        ActivityController<? extends Activity> c = watch("watermark");
        WatchActivity a = (WatchActivity) c.get();
        assertTrue(playing(a));
        // The mark's view must sit inside the player's overlay frame, above the video.
        assertEquals(a.playerView.getOverlayFrameLayout(), a.core.overlayView.getParent());
        // configuration is a private field of the overlay view, so it is read by reflection.
        WatermarkConfig mark = ReflectionHelpers.getField(a.core.overlayView, "configuration");
        assertTrue(mark.text, mark.text.matches("viewer [0-9a-f]{8}"));
        WatermarkLayer layer = mark.layers.get(0);
        assertEquals(1, mark.layers.size());
        assertEquals(18f, layer.fontSize, 0f);
        assertEquals(0.3f, layer.opacity, 0f);
        assertEquals(Color.WHITE, layer.color);
        a.core.attachHost(null); // no view to draw the mark: playback may not go on
        assertFalse(a.core.player.getPlayWhenReady());
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("drmxplayer://watch/" + Replacement.code("watermark"))));
        // The relaunch happens with no host attached, so the status must explain the refusal,
        // within 10 s of real time.
        assertTrue(Device.waitUntil(() -> a.status.getText().toString().contains("requires a bound"), 10000));
    }
}
