// Same as MapEntrySetView.
package unnamed;

/**
 * Adds nothing; kind chooses the view exactly as in MapEntrySetView.
 */
public class MapEntrySetViewB extends MapEntrySetView {
    public MapEntrySetViewB(CompactHashMap map, int kind) {
        super(map, kind);
    }
}
