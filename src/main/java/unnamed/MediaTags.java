// Subtitle configurations of a local item (an immutable list); EMPTY has none.
package unnamed;

import java.util.AbstractList;

public final class MediaTags extends AbstractList<Object> {
    public static final MediaTags EMPTY = new MediaTags();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
