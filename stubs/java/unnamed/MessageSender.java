// Stand-in for the IMA SDK's internal message sender (only held by CustomUi).
package unnamed;

public final class MessageSender {
}
