// Stand-in for the Play services Result type (AsyncResult is one).
package unnamed;

public class CallbackResult {
}
