// The groups of a regex match as strings; an unmatched group is "".
package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

public class MatchGroups extends AbstractList {
    public final Matcher matcher;

    public MatchGroups(Matcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public String get(int index) {
        String group = matcher.group(index);
        return group == null ? "" : group;
    }

    @Override
    public int size() {
        return matcher.groupCount() + 1;
    }
}
