// CEA-608/708 caption reader of an MPEG stream (Media3 UserDataReader): the outputs caption data goes to.
package unnamed;

public final class CaptionTrackReader {
    public SubtitleSampleWriter[] captionOutputs;
}
