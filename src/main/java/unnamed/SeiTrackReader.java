// SEI reader of an H.264/H.265 stream (Media3 SeiReader): the outputs caption data goes to.
package unnamed;

public final class SeiTrackReader {
    public SubtitleSampleWriter[] outputs;
}
