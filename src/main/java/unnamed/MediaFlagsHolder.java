// Format of a track or metadata entry (Media3 Format): selection flags (bit 0 default) and MIME type.
package unnamed;

public class MediaFlagsHolder {
    public int flags;
    public String mimeType;
}
