// Stand-in for the media engine's Player interface (Media3 Player) as analytics callbacks name it.
package unnamed;

public interface PlayerHandle {
}
