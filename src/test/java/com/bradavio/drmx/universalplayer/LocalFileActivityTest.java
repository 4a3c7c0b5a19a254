/*
 * Robolectric tests for LocalFileActivity, which plays a content URI handed over by another app.
 * handOver registers fake bytes with the content resolver and, when given a duration, shadow
 * metadata for the same URI; it then builds the VIEW intent. Tests drive the activity through
 * ActivityController lifecycle steps and wait for the player to reach ready. They check the
 * layout, the close button following the controls, the saved position across stop/restart and
 * recreation, the pause on an audio-noisy broadcast, rejected intents, and a file without
 * metadata.
 */
package com.bradavio.drmx.universalplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import com.bradavio.drmx.drmxplayer.R;
import host.Device;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import unnamed.ExoPlayerWrapper;

@RunWith(RobolectricTestRunner.class)
public class LocalFileActivityTest {
    /**
     * A content URI whose authority is not the app's own. rejectedIntentsShowErrorAndFinish varies
     * the action, scheme and authority around this form.
     */
    static final Uri CLIP = Uri.parse("content://com.example.files/clip.mp4");

    /** A file another app hands over: its bytes come from the content resolver, its metadata from the platform. */
    static Intent handOver(Uri uri, long durationMs) {
        Context context = RuntimeEnvironment.getApplication();
        // The resolver returns 4096 zero bytes for the URI. Duration, video flag and the 360
        // height come only from the shadow metadata keyed by the DataSource built on the next
        // line.
        Shadows.shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[4096]));
        DataSource source = DataSource.toDataSource(context, uri);
        // A duration of 0 registers no metadata at all; unreadableFileShowsErrorAndFinishes relies
        // on this to get an error.
        if (durationMs > 0) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, Long.toString(durationMs));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due in that span, such
     * as delayed control hiding.
     */
    static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static ExoPlayerWrapper playing(LocalFileActivity a) throws Exception {
        // Playback state 3 means ready. The test fails if the activity has no ready player within
        // 5000 ms.
        assertTrue(Device.waitUntil(() -> a.player != null && a.player.getPlaybackState() == 3, 5000));
        return a.player;
    }

    @Test
    public void viewIntentShowsPlayerViewAndCloseButton() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the player
        // exists once the call returns.
        ActivityController<LocalFileActivity> c = Robolectric.buildActivity(LocalFileActivity.class, handOver(CLIP, 60000)).setup();
        LocalFileActivity activity = c.get();
        assertFalse(activity.isFinishing());
        assertTrue(activity.playerView.isShown());
        ViewGroup root = (ViewGroup) activity.playerView.getParent();
        // The root behind the player view must be opaque black.
        assertEquals(0xFF000000, ((ColorDrawable) root.getBackground()).getColor());
        // The close button is the root's second child; the player view is its parent's other
        // content.
        Button close = (Button) root.getChildAt(1);
        assertEquals(activity.getString(R.string.local_close), close.getText().toString());
        assertEquals(Gravity.TOP | Gravity.START, ((FrameLayout.LayoutParams) close.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Plays from the start; the close button hides with the player's controls.
        ExoPlayerWrapper first = playing(activity);
        assertTrue(first.isPlaying());
        assertTrue(first.getCurrentPosition() < 1000);
        // Six seconds of idle main looper lets the controls time out, and the close button hides
        // with them. The same clock advance also moves playback on, which the position check below
        // relies on.
        idle(6000);
        assertEquals(View.GONE, close.getVisibility());
        activity.playerView.performClick(); // a tap brings the controls back, and the button with them
        assertEquals(View.VISIBLE, close.getVisibility());
        long at = first.getCurrentPosition();
        assertTrue(at >= 6000);
        // Stopped and started again: a new player goes on from where the old one stopped.
        c.pause().stop();
        assertTrue(first.isReleased());
        assertEquals(at, activity.position);
        c.restart().resume();
        ExoPlayerWrapper second = playing(activity);
        assertTrue(second != first && second.getPlayWhenReady());
        long again = second.getCurrentPosition();
        // The new player resumes no earlier than the saved position and less than one second after
        // it.
        assertTrue(again >= at && again < at + 1000);
        // Headphones unplugged: playback pauses, and recreation keeps the position and the paused flag.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle(100);
        assertFalse(second.getPlayWhenReady());
        long paused = second.getCurrentPosition();
        // recreate() destroys and rebuilds the activity. The new player must come back at the
        // paused position and still not playing.
        c.recreate();
        activity = c.get();
        ExoPlayerWrapper third = playing(activity);
        assertEquals(paused, third.getCurrentPosition());
        assertFalse(third.isPlaying());
        ((ViewGroup) activity.playerView.getParent()).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectedIntentsShowErrorAndFinish() {
        // Used to build a content URI under the app's own ".updates" authority; the activity must
        // refuse this as well.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The intents are: SEND instead of VIEW, a file scheme, a content URI with an empty
        // authority, an opaque content URI, and the app's own authority.
        Intent[] intents = {
            new Intent(Intent.ACTION_SEND, CLIP),
            new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/clip.mp4")),
            new Intent(Intent.ACTION_VIEW, Uri.parse("content:///clip.mp4")),
            new Intent(Intent.ACTION_VIEW, Uri.parse("content:clip.mp4")),
            new Intent(Intent.ACTION_VIEW, Uri.parse("content://" + pkg + ".updates/app.apk")),
        };
        for (int i = 0; i < intents.length; i++) {
            LocalFileActivity a = Robolectric.buildActivity(LocalFileActivity.class, intents[i]).setup().get();
            assertTrue(intents[i].toString(), a.isFinishing());
            assertNull(a.player);
            // The toast count is cumulative across loop passes, so index i expecting i + 1 toasts
            // means each rejected intent shows exactly one.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals(a.getString(R.string.local_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void unreadableFileShowsErrorAndFinishes() throws Exception {
        // No metadata is registered here. A player is still created, and the activity must then
        // finish on its own within 5 s with the error toast.
        LocalFileActivity a = Robolectric.buildActivity(LocalFileActivity.class, handOver(CLIP, 0)).setup().get();
        assertNotNull(a.player);
        assertTrue(Device.waitUntil(a::isFinishing, 5000));
        assertEquals(a.getString(R.string.local_error), ShadowToast.getTextOfLatestToast());
    }
}
