// Supplier of a fixed value for the player builder (kind 2 track selector, kind 3 media-source factory).
package unnamed;

public final class ConstantSupplier {
    public final Object value;

    public ConstantSupplier(int kind, Object value) {
        this.value = value;
    }
}
