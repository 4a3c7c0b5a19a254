// Stand-in for Media3 SeiReader: SEI reader of an H.264/H.265 stream: the outputs caption data goes to.
package unnamed;

public final class SeiTrackReader {
    public SubtitleSampleWriter[] outputs;
}
