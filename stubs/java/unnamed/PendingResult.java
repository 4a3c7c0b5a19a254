// Stand-in for a settable future of the ads SDK.
package unnamed;

import java.util.concurrent.CompletableFuture;

public class PendingResult extends CompletableFuture<Object> {
    public void set(Object value) {
        complete(value);
    }

    public void setException(Exception error) {
        completeExceptionally(error);
    }
}
