// Same set helper as ArrayUtils.setOf.
package unnamed;

public class SetUtils extends ArrayUtils {
}
