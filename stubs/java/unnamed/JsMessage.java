// Stand-in for the Open Measurement SDK's message from JavaScript.
package unnamed;

public final class JsMessage {
    public final String text;

    public JsMessage(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
