// Read-only list backed by an array.
package unnamed;

/**
 * Exposes an array as a fixed-size sequence; get and size read the array directly.
 */
public class ArraySeq extends ImmutableSeq {
    public static final ImmutableSeq EMPTY = new ArraySeq(new Object[0]);
    /**
     * Stored as given, so later writes to the array show through.
     */
    public final Object[] items;

    public ArraySeq(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
