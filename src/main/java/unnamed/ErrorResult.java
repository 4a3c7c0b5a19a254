// Same as ResultFailure.
package unnamed;

/**
 * Only passes the exception to ResultFailure and adds no state or behaviour.
 */
public class ErrorResult extends ResultFailure {
    public ErrorResult(Throwable exception) {
        super(exception);
    }
}
