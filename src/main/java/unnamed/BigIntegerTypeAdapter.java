/*
 * Reads and writes BigInteger JSON values. A null token becomes null, and any other token is read
 * as a string, length-checked and parsed. A parse failure is rethrown as JsonReadException naming
 * the value and JSON path.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonTokenReader reader) {
        // Token 9 stands for a JSON null
        if (reader.peekToken() == 9) {
            reader.consumeNull();
            return null;
        }
        String value = reader.nextString();
        try {
            NumberStringValidator.checkLength(value);
            return new BigInteger(value);
        } catch (NumberFormatException e) {
            throw new JsonReadException(ParseMessages.buildMessage((byte) 41, value, reader, "Failed parsing '", "' as BigInteger; at path "), e);
        }
    }

    @Override
    public final void write(JsonTokenWriter writer, Object obj) {
        writer.writeValue((BigInteger) obj);
    }
}
