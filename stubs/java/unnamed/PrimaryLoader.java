// Stand-in for the media engine's media-source factory supertype.
package unnamed;

public interface PrimaryLoader {
}
