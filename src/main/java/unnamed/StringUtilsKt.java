// Same string helpers as NetUtils (truncate = first n characters).
package unnamed;

public class StringUtilsKt extends NetUtils {
}
