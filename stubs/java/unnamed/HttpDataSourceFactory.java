// Stand-in for the media engine's HTTP data source factory (Media3 DefaultHttpDataSource.Factory).
package unnamed;

public class HttpDataSourceFactory {
    public int connectTimeoutMs = 8000;
    public int readTimeoutMs = 8000;
    public Object requestProperties = new RequestProperties();

    public HttpDataSourceFactory(int kind) {
    }
}
