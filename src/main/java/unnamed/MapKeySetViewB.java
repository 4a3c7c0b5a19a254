// Same as MapKeySetView.
package unnamed;

/**
 * Adds nothing; kind chooses the view as in MapEntrySetView.
 */
public class MapKeySetViewB extends MapKeySetView {
    public MapKeySetViewB(CompactHashMap map, int kind) {
        super(map, kind);
    }
}
