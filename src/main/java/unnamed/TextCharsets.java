// Same charsets as Charsets (UTF-8).
package unnamed;

public class TextCharsets extends Charsets {
}
