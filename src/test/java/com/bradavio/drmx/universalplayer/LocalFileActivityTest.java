package com.bradavio.drmx.universalplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import org.robolectric.RuntimeEnvironment;
import java.io.ByteArrayInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LocalFileActivityTest {
    static final Uri CLIP = Uri.parse("content://com.example.files/clip.mp4");

    /** A file another app hands over: its bytes come from the content resolver, its metadata from the platform. */
    static Intent handOver(Uri uri, long durationMs) {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[4096]));
        DataSource source = DataSource.toDataSource(context, uri);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, Long.toString(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    @Test
    public void viewIntentShowsPlayerViewAndCloseButton() {
        ActivityController<LocalFileActivity> c = Robolectric.buildActivity(LocalFileActivity.class, handOver(CLIP, 60000)).setup();
        LocalFileActivity activity = c.get();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.player);
        assertTrue(activity.surface.isShown());
        ViewGroup root = (ViewGroup) activity.surface.getParent();
        Button close = (Button) root.getChildAt(1);
        assertEquals(activity.getString(com.bradavio.drmx.drmxplayer.R.string.local_close), close.getText().toString());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }
}
