// The charsets the code names; all are UTF-8 (TextCharsets, TextEncoding, EncodingDefaults share them).
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset DEFAULT = UTF_8;
    public static final Charset CHARSET = UTF_8;
    public static final Charset charset = UTF_8;
}
