// Stand-in for Media3 Format: format of a track or metadata entry: selection flags (bit 0 default) and MIME type.
package unnamed;

public class MediaFlagsHolder {
    public int flags;
    public String mimeType;
}
