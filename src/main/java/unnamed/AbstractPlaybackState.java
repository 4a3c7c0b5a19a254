/*
 * Empty abstract base that adds nothing to ReferenceCounted.
 */
package unnamed;

public abstract class AbstractPlaybackState extends ReferenceCounted {
}
