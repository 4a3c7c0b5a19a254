/*
 * An immutable value holder for a UI config, a message sender and a required session id. Equality,
 * hashing and the debug string all use all three fields.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.impl.data.customui.UiConfigImpl;

public final class CustomUi {

  public final UiConfigImpl uiConfig;

  public final MessageSender messageSender;

  public final String sessionId;

  public CustomUi(UiConfigImpl uiConfig, MessageSender messageSender, String sessionId) {
    this.uiConfig = uiConfig;
    this.messageSender = messageSender;
    // Only sessionId is checked at construction: a null id is logged and the constructor throws. A
    // null uiConfig or messageSender is accepted here, but equals, hashCode and toString
    // dereference them.
    if (sessionId == null) {
      HexFormatter.error("Null sessionId");
      throw null;
    }
    this.sessionId = sessionId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CustomUi) {
      CustomUi that = (CustomUi) o;
      return (this.uiConfig.equals(that.uiConfig))
          && (this.messageSender.equals(that.messageSender))
          && (this.sessionId.equals(that.sessionId));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash. The
    // field order therefore changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.uiConfig.hashCode();
    h *= 1000003;
    h ^= this.messageSender.hashCode();
    h *= 1000003;
    h ^= this.sessionId.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CustomUiImpl{"
        + "uiConfig=" + uiConfig.toString() + ", "
        + "messageSender=" + messageSender.toString() + ", "
        + "sessionId=" + sessionId
        + "}";
  }

}
