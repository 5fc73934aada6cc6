package im.yixin.sdk.api;

/**
 * Stand-in for the Yixin SDK's share request.
 */
public class SendMessageToYX {
	public static class Req {
		public String transaction;
		public YXMessage message;
		public int scene;
	}
}
