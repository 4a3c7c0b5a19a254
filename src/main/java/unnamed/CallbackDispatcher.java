// A function without arguments (lazy initializers, callbacks).
package unnamed;

public interface CallbackDispatcher {
    Object invoke();
}
