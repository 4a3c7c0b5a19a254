// Stand-in for Media3 HttpDataSource.InvalidResponseCodeException: HTTP response with an unexpected status code.
package unnamed;

import java.io.IOException;

public class HttpStatusException extends IOException {
    public final Integer responseCode;

    public HttpStatusException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
