// Stand-in for a device decoder's capabilities (Media3 MediaCodecInfo): no codec list is probed, a decoder
// handles formats of its own MIME type.
package unnamed;

import android.content.Context;

public class CodecInfo {
    public String mimeType;

    public boolean isFormatSupported(Context context, MediaFlagsHolder format, boolean isInitialized) {
        return mimeType != null && (mimeType.equals(format.mimeType) || mimeType.equals(CodecUtil.getAlternativeMimeType(format)));
    }

    public boolean isFormatFunctional(MediaFlagsHolder format) {
        return isFormatSupported(null, format, false);
    }
}
