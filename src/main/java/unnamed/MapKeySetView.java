// Key set of the inverse view (the backing values), kind 2 of MapEntrySetView.
package unnamed;

public class MapKeySetView extends MapEntrySetView {
    public MapKeySetView(CompactHashMap map, int kind) {
        super(map, kind);
    }
}
