// Stand-in for Media3 MediaItem.RequestMetadata: request metadata of a streamed item; EMPTY has none.
package unnamed;

public final class RequestInfo {
    public static final RequestInfo EMPTY = new RequestInfo();
}
