/*
 * An IOException for a failed provisioning transport, recording the route, the elapsed time, the
 * first HTTP status in the cause chain and a short failure category. The constructor flattens the
 * cause chain through SequenceUtils, picks the outermost HttpStatusException for the status, and
 * derives the category from that status or from the exception types present.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

public final class ProvisioningException extends IOException {
  public final String route;
  public final String failure;
  public final long elapsedMs;
  public final Integer httpStatus;
  public final List<Throwable> causes;

  public ProvisioningException(String route, long elapsedMs, Throwable cause) {
    super("Widevine provisioning transport failed", cause);
    this.route = route;
    this.elapsedMs = elapsedMs;
    ElementSequence chain = SequenceUtils.generate(cause, new Logger(4));
    causes = SequenceUtils.toList(
        chain instanceof LimitedSequence ? ((LimitedSequence) chain).take()
            : new IterableWrapper(chain));

    List<HttpStatusException> statuses = new ArrayList<>();
    for (Object throwable : causes) {
      if (throwable instanceof HttpStatusException) {
        statuses.add((HttpStatusException) throwable);
      }
    }
    HttpStatusException statusCause = (HttpStatusException) ListUtils.firstOrNull(statuses);
    httpStatus = statusCause == null ? null : statusCause.responseCode;
    // Precedence: 401 or 403 gives authentication, 429 gives rate_limited, and any other status
    // gives http. Without a status, the chain is checked for a timeout, then dns, then tls, and
    // otherwise the category is network. For example, a 500 status with a SocketTimeoutException
    // in the chain still gives http.
    String normalized = (httpStatus != null && httpStatus == 401)
        || (httpStatus != null && httpStatus == 403) ? "authentication"
        : httpStatus != null && httpStatus == 429 ? "rate_limited" :
        httpStatus != null ? "http" : containsInstance(causes, SocketTimeoutException.class) ? "timeout"
            : containsInstance(causes, UnknownHostException.class) ? "dns"
                : containsInstance(causes, SSLException.class) ? "tls" : "network";
    this.failure = normalized;
  }

  private static boolean containsInstance(List<Throwable> throwables,
      Class<? extends Throwable> type) {
    // An empty list matches nothing, so a chain with none of these types yields network.
    if (throwables == null || throwables.isEmpty()) {
      return false;
    }
    for (Throwable throwable : throwables) {
      if (type.isInstance(throwable)) {
        return true;
      }
    }
    return false;
  }
}
