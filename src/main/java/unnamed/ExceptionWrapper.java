// Same as ResultFailure.
package unnamed;

/**
 * Only passes the exception to ResultFailure and adds no state or behaviour.
 */
public class ExceptionWrapper extends ResultFailure {
    public ExceptionWrapper(Throwable exception) {
        super(exception);
    }
}
