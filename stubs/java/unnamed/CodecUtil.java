// Stand-in for Media3 MediaCodecUtil: codec lookup helpers.
package unnamed;

public final class CodecUtil {
    // A second decoder MIME type that also plays the format, or null.
    public static String getAlternativeMimeType(MediaFlagsHolder format) {
        if ("audio/eac3-joc".equals(format.mimeType)) {
            return "audio/eac3";
        }
        if ("video/mv-hevc".equals(format.mimeType)) {
            return "video/hevc";
        }
        return null;
    }
}
