// Builder of a local item's clipping configuration (Media3 ClippingConfiguration.Builder).
package unnamed;

public final class ExtractorsFactory {
}
