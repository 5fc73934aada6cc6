package im.yixin.sdk.api;

/**
 * Stand-in for the Yixin SDK's message.
 */
public class YXMessage {
	public final YXWebPageMessageData messageData;
	public String title;
	public String description;
	public byte[] thumbData;

	public YXMessage(YXWebPageMessageData messageData) {
		this.messageData = messageData;
	}
}
