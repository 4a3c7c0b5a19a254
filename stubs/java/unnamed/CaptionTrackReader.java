// Stand-in for Media3 UserDataReader: CEA-608/708 caption reader of an MPEG stream: the outputs caption data goes to.
package unnamed;

public final class CaptionTrackReader {
    public SubtitleSampleWriter[] captionOutputs;
}
