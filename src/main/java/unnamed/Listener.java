/*
 * A callback for integer state changes and a separate completion notification.
 */
package unnamed;

public interface Listener {
  void onStateChanged(int state);

  void onFinished();

  default void receive(Slot slot) {}
}
