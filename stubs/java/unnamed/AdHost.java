// Stand-in for the media engine's ad view provider (Media3 AdViewProvider).
package unnamed;

public interface AdHost {
}
