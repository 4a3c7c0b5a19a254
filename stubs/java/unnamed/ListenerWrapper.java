// Stand-in for Media3 Player.Events: the events of one batch, as handed to onPlayerEvents: the flags that were set.
package unnamed;

public class ListenerWrapper {
    public final ListenerCallback flags;

    public ListenerWrapper(ListenerCallback flags) {
        this.flags = flags;
    }
}
