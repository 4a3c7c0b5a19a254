// Stand-in for the media engine's HTTP data source factory under a second name.
package unnamed;

public final class HttpSourceFactory extends HttpDataSourceFactory {
    public HttpSourceFactory(int kind) {
        super(kind);
    }
}
