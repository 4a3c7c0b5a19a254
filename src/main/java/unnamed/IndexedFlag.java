/*
 * Pairs an integer index with an enabled flag; both are fixed at construction.
 */
package unnamed;

public final class IndexedFlag {
    public final boolean enabled;
    public final int index;

    public IndexedFlag(int kind, int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
