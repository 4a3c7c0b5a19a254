// Stand-in for Media3 FlagSet: flags of the events in one flushed listener batch.
package unnamed;

public class EventFlags {
}
