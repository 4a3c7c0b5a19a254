// Action on one value (a listener event).
package unnamed;

public interface ValueConsumer {
    void invoke(Object value);
}
