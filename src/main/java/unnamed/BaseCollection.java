// Collection base whose toString marks itself as "(this Collection)" (see PlaybackDispatcher kind 0).
package unnamed;

import java.util.AbstractCollection;

public abstract class BaseCollection extends AbstractCollection {
}
