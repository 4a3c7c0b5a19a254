// Stand-in for Media3 ClippingConfiguration.Builder: builder of a local item's clipping configuration.
package unnamed;

public final class ExtractorsFactory {
}
