// Stand-in for Gson JsonWriter: JSON token writer into a string. JsonOutput and JsonTokenWriter add the other callers'
// method names; a writer is a JsonTokenWriter, its text is in out.
package unnamed;

public abstract class JsonOut {
    public final StringBuilder out = new StringBuilder();

    // A comma goes before anything that does not follow an opening bracket or a name.
    public JsonOut sep() {
        int length = out.length();
        if (length > 0 && "[{:".indexOf(out.charAt(length - 1)) < 0) {
            out.append(',');
        }
        return this;
    }

    public void beginArray() {
        sep().out.append('[');
    }

    public void endArray() {
        out.append(']');
    }

    public void beginObject() {
        sep().out.append('{');
    }

    public void endObject() {
        out.append('}');
    }

    public void name(String name) {
        quote(name);
        out.append(':');
    }

    public void value(long value) {
        sep().out.append(value);
    }

    public void nullValue() {
        sep().out.append("null");
    }

    public void quote(String text) {
        sep().out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        out.append('"');
    }
}
