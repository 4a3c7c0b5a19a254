// Stand-in for the device around the app: launches the activity the manifest resolves for a link or a local file, runs
// the main looper and background work, follows opened browser links through the replacement server, and reads the screen.
package host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the app in Robolectric as the device and the viewer would. launch records the link in
 * lastLink and builds a VIEW intent; a local file path goes through serveFile, which registers the
 * content provider and feeds the metadata retriever what Mp4Info reads from the file's moov, mvhd,
 * tkhd and hdlr boxes. start resolves the intent against the manifest and runs the activity
 * through setup. settle and waitUntil advance the main looper in 50 ms steps while sleeping in
 * real time, so background threads and delayed tasks both move. describe turns the visible views
 * and the latest dialog into text, and act maps each action word to lifecycle calls, touches,
 * picker results or clicks found by text, content description or id. confirmOnWebsite depends on
 * lastLink holding the 64-hex attempt, and followBrowser sends each https link to fetch, returning
 * any drmxplayer redirect to the activity as a new intent.
 */
public final class Device {
    public static final String FILES = "com.bradavio.drmx.host.files";
    static String lastLink = "";

    /** Serves local files as content: Uris, as a file manager would. */
    public static final class FileProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri uri) { return uri.getPath().endsWith(".mp3") || uri.getPath().endsWith(".m4a") ? "audio/mp4" : "video/mp4"; }
        /**
         * Gives no cursor, whereas androidx FileProvider answers a query with display name and
         * size columns.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        /**
         * Leaves the file in place and reports 0, whereas androidx FileProvider's delete removes
         * the file.
         */
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The content: Uri of a local file, with what the platform's media scanner would say of it. */
    public static Uri serveFile(File file) throws Exception {
        Robolectric.setupContentProvider(FileProvider.class, FILES);
        Uri uri = new Uri.Builder().scheme("content").authority(FILES).path(file.getAbsolutePath()).build();
        Context context = RuntimeEnvironment.getApplication();
        DataSource source = DataSource.toDataSource(context, uri);
        Mp4Info info = Mp4Info.read(file);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, Long.toString(info.durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, info.video ? "yes" : null);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, info.audio ? "yes" : null);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, info.video ? Integer.toString(info.height) : null);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, info.video ? Integer.toString(info.width) : null);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, info.video ? "video/mp4" : "audio/mp4");
        return uri;
    }

    /** Starts the activity that the manifest resolves for a VIEW of the link (or of a local file). */
    public static ActivityController<? extends Activity> launch(String link) throws Exception {
        lastLink = link;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(link);
        if (!link.contains("://") && file.isFile()) {
            Uri uri = serveFile(file);
            intent.setDataAndType(uri, RuntimeEnvironment.getApplication().getContentResolver().getType(uri));
        } else {
            intent.setData(Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE); // a file manager's VIEW is not browsable
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new IllegalArgumentException("No activity of the app opens " + intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        intent.setClassName(context, info.activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper in step with real time, so background work and delayed tasks both go on. */
    public static void settle(long maxMs) throws Exception {
        long end = System.currentTimeMillis() + maxMs;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Runs the main looper in step with real time until the condition holds; false if it never did within maxMs. */
    public static boolean waitUntil(java.util.function.BooleanSupplier condition, long maxMs) throws Exception {
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return true;
    }

    /** What the screen shows: visible texts and views, and an open dialog with its items. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder();
        walk(activity.getWindow().getDecorView(), sb, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("dialog:\n");
            if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
                ListAdapter items = ((AlertDialog) dialog).getListView().getAdapter();
                for (int i = 0; items != null && i < items.getCount(); i++)
                    sb.append("  item ").append(items.getItem(i)).append(((AlertDialog) dialog).getListView().isItemChecked(i) ? " (checked)" : "")
                            .append(items.isEnabled(i) ? "" : " (disabled)").append('\n');
            }
            walk(dialog.getWindow().getDecorView(), sb, "  ");
        }
        return sb.toString();
    }

    static void walk(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? idName(v) : "";
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text.length() > 0 || !id.isEmpty()) sb.append(indent).append(v.getClass().getSimpleName()).append(id).append(": ").append(text).append('\n');
        } else if (!(v instanceof ViewGroup) || v.getClass().getName().startsWith("unnamed")) {
            sb.append(indent).append(v.getClass().getSimpleName()).append(id).append('\n');
            if (v instanceof unnamed.PlayerView && ((unnamed.PlayerView) v).player != null) {
                unnamed.ExoPlayerWrapper p = ((unnamed.PlayerView) v).player;
                sb.append(indent).append("  player: state ").append(p.getPlaybackState()).append(p.isPlaying() ? ", playing" : ", not playing").append(p.isPlayingAd() ? " an ad, content" : "")
                        .append(" at ").append(p.getCurrentPosition()).append(" of ").append(p.getDuration()).append(" ms\n");
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), sb, indent);
    }

    static String idName(View v) {
        try { return " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return ""; }
    }

    /** One step of a person: back, leave, return, confirm (on the website), tap, pick:FILE (in the document picker), wait, or a button or dialog item by its text. */
    public static ActivityController<? extends Activity> act(ActivityController<? extends Activity> c, String action) throws Exception {
        Activity a = c.get();
        if (action.equals("back")) a.onBackPressed();
        else if (action.equals("leave")) c.pause().stop();
        else if (action.equals("return")) c.restart().resume();
        else if (action.equals("confirm")) confirmOnWebsite(describe(a));
        else if (action.startsWith("pick:")) { // the document picker returns a local file; the app's next screen comes up
            Shadows.shadowOf(a).receiveResult(Shadows.shadowOf(a).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(serveFile(new File(action.substring(5)))));
            return start(Shadows.shadowOf(a).getNextStartedActivity());
        }
        else if (action.equals("tap")) { // a touch in the middle of the screen
            View d = a.getWindow().getDecorView();
            for (int e = 0; e < 2; e++) d.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, e, d.getWidth() / 2f, d.getHeight() / 2f, 0));
        } else if (action.startsWith("wait")) settle(1000L * Integer.parseInt(action.substring(4).replace(":", "").trim()));
        else {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing() && ((AlertDialog) dialog).getListView() != null) {
                ListAdapter items = ((AlertDialog) dialog).getListView().getAdapter();
                for (int i = 0; i < items.getCount(); i++)
                    if (String.valueOf(items.getItem(i)).equalsIgnoreCase(action)) {
                        Shadows.shadowOf((AlertDialog) dialog).clickOnItem(i);
                        return c;
                    }
            }
            View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), action) : null;
            if (view == null) view = find(a.getWindow().getDecorView(), action);
            if (view == null) throw new IllegalArgumentException("Nothing on the screen reads " + action);
            view.performClick();
        }
        return c;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.isClickable() && ((v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(text))
                || text.equalsIgnoreCase(String.valueOf(v.getContentDescription())) || idName(v).equals(" #" + text))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The viewer types the six digits the app shows on the website's origin page. */
    static void confirmOnWebsite(String screen) throws Exception {
        Matcher digits = Pattern.compile("\\b([0-9]{6})\\b").matcher(screen);
        Matcher attempt = Pattern.compile("([0-9a-f]{64})").matcher(lastLink);
        if (!digits.find() || !attempt.find()) throw new IllegalStateException("No confirmation on the screen");
        fetch("https://open.vendor.example/site/confirm?attempt=" + attempt.group(1) + "&confirmation=" + digits.group(1));
    }

    /** The browser: opens the URL; a redirect into the app comes back as the Location it names. */
    public static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A browser would follow the redirect; here the GET stops at the first response, the body
        // is never read, and only the Location header comes back, or null when there is none.
        connection.setInstanceFollowRedirects(false);
        int status = connection.getResponseCode();
        String location = connection.getHeaderField("Location");
        System.out.println("browser: GET " + url + " -> " + status + (location == null ? "" : " " + location));
        return location;
    }

    /** Follows the links the app opened in a browser; a redirect back to the app arrives as a new intent. */
    public static void followBrowser(ActivityController<? extends Activity> c) throws Exception {
        Intent opened;
        while ((opened = Shadows.shadowOf(c.get()).getNextStartedActivity()) != null) {
            Uri data = opened.getData();
            System.out.println("started: " + opened);
            if (data == null || !"https".equals(data.getScheme())) continue;
            String back = fetch(data.toString());
            if (back != null && back.startsWith("drmxplayer")) c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
        }
    }

    /** Duration, size and kinds of track from an MP4 file's movie and track headers. */
    static final class Mp4Info {
        long durationMs;
        int width, height;
        boolean video, audio;

        static Mp4Info read(File file) throws Exception {
            Mp4Info info = new Mp4Info();
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                info.boxes(in, 0, in.length());
            }
            return info;
        }

        void boxes(RandomAccessFile in, long from, long to) throws Exception {
            long pos = from;
            int width = 0, height = 0;
            while (pos + 8 <= to) {
                in.seek(pos);
                long size = in.readInt() & 0xffffffffL;
                String type = new String(new byte[] {in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
                if (size == 1) size = in.readLong();
                if (size < 8) break;
                long body = in.getFilePointer();
                if (type.equals("moov") || type.equals("trak") || type.equals("mdia")) boxes(in, body, pos + size);
                else if (type.equals("mvhd")) {
                    int version = in.readByte();
                    in.skipBytes(version == 1 ? 19 : 11);
                    long scale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    durationMs = scale == 0 ? 0 : duration * 1000 / scale;
                } else if (type.equals("tkhd")) {
                    in.seek(pos + size - 8);
                    width = in.readInt() >> 16;
                    height = in.readInt() >> 16;
                    if (height > 0) { this.width = width; this.height = height; }
                } else if (type.equals("hdlr")) {
                    in.skipBytes(8);
                    int handler = in.readInt();
                    video |= handler == 0x76696465; // "vide"
                    audio |= handler == 0x736f756e; // "soun"
                }
                pos += size;
            }
        }
    }
}
