// Stand-in for the media engine's progressive media source (Media3 ProgressiveMediaSource): a local file
// whose duration and tracks come from the platform's metadata retriever; nothing is decoded.
package unnamed;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public final class ProgressiveMediaSource extends MediaChunk {
    public final ViewFactory dataSourceFactory;

    public ProgressiveMediaSource(MediaRequest item, ViewFactory dataSourceFactory, Object extractorsFactory, DrmSessionReference drm, SizedCache loadErrorPolicy, int continueLoadingIntervalBytes, boolean b, Object x) {
        super(item);
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    void fetch(ExoPlayerWrapper player) throws PlaybackFailure {
        MediaMetadataRetriever m = dataSourceFactory.createFileView().open(item.mediaItem.uri);
        try {
            String mime = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            String duration = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            TrackGroupBuilder out = new TrackGroupBuilder();
            if ("yes".equals(m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))) {
                String h = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // At most one video and one audio group result, unlike Media3, which lists each
                // track its extractor finds.
                out.add(group(2, new TrackFormat(mime != null && mime.startsWith("video/") ? mime : null, null, null,
                        h == null ? 0 : Integer.parseInt(h))));
            }
            if ("yes".equals(m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))) {
                out.add(group(1, new TrackFormat(mime != null && mime.startsWith("audio/") ? mime : null, null, null, 0)));
            }
            groups = out.build();
            if (groups.isEmpty()) {
                throw new PlaybackFailure(0, null, 3003);
            }
            // Seeking is always allowed here, whereas Media3 takes it from the extractor's seek
            // map.
            durationMs = duration == null ? -9223372036854775807L : Long.parseLong(duration);
            seekable = true;
        } catch (NumberFormatException e) {
            throw new PlaybackFailure(0, e, 3001);
        } finally {
            try {
                m.release();
            } catch (IOException ignored) {
            }
        }
    }

    static TrackGroupInfo group(int type, TrackFormat f) {
        return new TrackGroupInfo(new TrackGroupSet(type, f), new boolean[] {true}, new boolean[1]);
    }
}
