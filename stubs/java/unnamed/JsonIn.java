// Stand-in for Gson JsonReader: JSON token reader over a string. Tokens are ints: 1 begin array, 2 end array, 3 begin
// object, 4 end object, 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end of input. JsonInput and JsonTokenReader
// add the other callers' method names; a reader is a JsonTokenReader.
package unnamed;

import java.math.BigDecimal;
import java.util.Arrays;

public abstract class JsonIn {
    public final String json;
    public int pos;
    public int depth;
    // Per depth: scope 1 = array, 3 = object; for arrays idx counts values read, for objects
    // idx is 1 after a name until its value is read; names holds the last name.
    public int[] scope = new int[16];
    public int[] idx = new int[16];
    public String[] names = new String[16];

    public JsonIn(String json) {
        this.json = json;
    }

    public int peek() {
        // Separators are skipped, not checked.
        while (pos < json.length() && " \t\r\n,:".indexOf(json.charAt(pos)) >= 0) {
            pos++;
        }
        if (pos >= json.length()) {
            return 10;
        }
        switch (json.charAt(pos)) {
            case '[': return 1;
            case ']': return 2;
            case '{': return 3;
            case '}': return 4;
            case '"': return depth > 0 && scope[depth] == 3 && idx[depth] == 0 ? 5 : 6;
            case 't': case 'f': return 8;
            case 'n': return 9;
            default: return 7;
        }
    }

    public void expect(int token) {
        int found = peek();
        if (found != token) {
            throw new JsonReadException("Expected token " + token + " but was " + found + " at path " + locationString(), null);
        }
    }

    public void beginArray() {
        open(1);
    }

    public void beginObject() {
        open(3);
    }

    public void open(int kind) {
        expect(kind);
        pos++;
        if (++depth == scope.length) {
            scope = Arrays.copyOf(scope, depth * 2);
            idx = Arrays.copyOf(idx, depth * 2);
            names = Arrays.copyOf(names, depth * 2);
        }
        scope[depth] = kind;
        idx[depth] = 0;
        names[depth] = null;
    }

    public void endArray() {
        close(2);
    }

    public void endObject() {
        close(4);
    }

    public void close(int token) {
        expect(token);
        pos++;
        depth--;
        done();
    }

    // A value was read: arrays count it, objects expect the next name.
    public void done() {
        if (depth > 0) {
            idx[depth] = scope[depth] == 1 ? idx[depth] + 1 : 0;
        }
    }

    public boolean hasNext() {
        int token = peek();
        return token != 2 && token != 4 && token != 10;
    }

    public String nextName() {
        expect(5);
        String name = str();
        names[depth] = name;
        idx[depth] = 1;
        return name;
    }

    // Strings and numbers both read as text, as in Gson.
    public String nextString() {
        int token = peek();
        if (token != 6 && token != 7) {
            expect(6);
        }
        String value = token == 6 ? str() : literal();
        done();
        return value;
    }

    public long nextLong() {
        String value = nextString();
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            // "1.0" or "1e3" still give a long when exact.
            return new BigDecimal(value).longValueExact();
        }
    }

    public void nextNull() {
        expect(9);
        if (!literal().equals("null")) {
            throw new JsonReadException("Expected null at path " + locationString(), null);
        }
        done();
    }

    public void skipValue() {
        int token = peek();
        if (token == 1 || token == 3) {
            open(token);
            while (hasNext()) {
                if (peek() == 5) {
                    nextName();
                }
                skipValue();
            }
            close(token + 1);
        } else if (token == 5) {
            nextName();
        } else if (token >= 6 && token <= 9) {
            if (token == 6) {
                str();
            } else {
                literal();
            }
            done();
        } else {
            throw new JsonReadException("Expected a value at path " + locationString(), null);
        }
    }

    public String str() {
        StringBuilder out = new StringBuilder();
        pos++;
        while (true) {
            if (pos >= json.length()) {
                throw new JsonReadException("Unterminated string at path " + locationString(), null);
            }
            char c = json.charAt(pos++);
            if (c == '"') {
                return out.toString();
            }
            if (c == '\\' && pos < json.length()) {
                c = json.charAt(pos++);
                int at = "btnfr".indexOf(c);
                if (at >= 0) {
                    c = "\b\t\n\f\r".charAt(at);
                } else if (c == 'u' && pos + 4 <= json.length()) {
                    c = (char) Integer.parseInt(json.substring(pos, pos + 4), 16);
                    pos += 4;
                }
            }
            out.append(c);
        }
    }

    // An unquoted number, true, false or null.
    public String literal() {
        int start = pos;
        while (pos < json.length() && ",:]} \t\r\n".indexOf(json.charAt(pos)) < 0) {
            pos++;
        }
        return json.substring(start, pos);
    }

    public String getPath() {
        StringBuilder path = new StringBuilder("$");
        for (int i = 1; i <= depth; i++) {
            if (scope[i] == 1) {
                path.append('[').append(idx[i]).append(']');
            } else if (names[i] != null) {
                path.append('.').append(names[i]);
            }
        }
        return path.toString();
    }

    public String locationString() {
        return getPath() + " (char " + pos + ")";
    }
}
