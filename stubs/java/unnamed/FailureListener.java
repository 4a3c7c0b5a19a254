// Stand-in for the ads SDK's failure callback interface.
package unnamed;

public interface FailureListener {
    void reportFailure(Exception exception);
}
