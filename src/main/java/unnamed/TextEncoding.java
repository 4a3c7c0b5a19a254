// Same charsets as Charsets (UTF-8).
package unnamed;

public class TextEncoding extends Charsets {
}
