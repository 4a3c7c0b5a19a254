// Request metadata of a streamed item (Media3 MediaItem.RequestMetadata); EMPTY has none.
package unnamed;

public final class RequestInfo {
    public static final RequestInfo EMPTY = new RequestInfo();
}
