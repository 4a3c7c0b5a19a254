// Stand-in for the media engine's track format (Media3 Format).
package unnamed;

public final class TrackFormat {
    public final String sampleMimeType;
    public final String codecs;
    public final String language;
    public final int height;

    public TrackFormat(String sampleMimeType, String codecs, String language, int height) {
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.language = language;
        this.height = height;
    }
}
