/*
 * Single-method callback through which a CallbackResult is handed to its receiver.
 */
package unnamed;

public interface ResultCallback {

    void onResult(CallbackResult result);
}
