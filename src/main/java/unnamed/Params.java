/*
 * Immutable pair of references to a map of values and a list of entries. EMPTY shares one instance
 * backed by immutable empty collections.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Params
{
    public static final Params EMPTY = new Params(Collections.EMPTY_MAP, Collections.EMPTY_LIST);
    public final Map values;
    public final List entries;

    public Params(final Map values, final List entries) {
        // The references are stored as given, not copied.
        this.values = values;
        this.entries = entries;
    }
}
