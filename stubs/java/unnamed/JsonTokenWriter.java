// Stand-in for Gson JsonWriter, the one to construct: JsonOut with the names of all its callers.
package unnamed;

import java.math.BigInteger;

public final class JsonTokenWriter extends JsonOutput {
    public void writeValue(BigInteger value) {
        if (value == null) {
            nullValue();
        } else {
            sep().out.append(value);
        }
    }
}
