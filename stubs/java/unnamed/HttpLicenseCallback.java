// Stand-in for the media engine's HTTP licence callback under a second name.
package unnamed;

public final class HttpLicenseCallback extends HttpDrmCallback {
    public HttpLicenseCallback(Object defaultLicenseUrl, boolean forceDefaultLicenseUrl, HttpSourceFactory factory) {
        super((String) defaultLicenseUrl, forceDefaultLicenseUrl, factory);
    }

    public void setKeyRequestProperty(String name, String value) {
        setRequestProperty(name, value);
    }
}
