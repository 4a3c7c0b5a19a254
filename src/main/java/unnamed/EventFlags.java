// Flags of the events in one flushed listener batch (Media3 FlagSet).
package unnamed;

public class EventFlags {
}
