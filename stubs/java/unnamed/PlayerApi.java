// Stand-in for the media engine's Player interface (Media3 Player) as the ads loader holds it.
package unnamed;

public interface PlayerApi {
}
