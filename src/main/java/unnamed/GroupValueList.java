// Same as MatchGroups.
package unnamed;

import java.util.regex.Matcher;

/**
 * Hands the matcher to MatchGroups and inherits all of its behaviour unchanged.
 */
public class GroupValueList extends MatchGroups {
    public GroupValueList(Matcher matcher) {
        super(matcher);
    }
}
