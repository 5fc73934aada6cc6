package im.yixin.sdk.api;

/**
 * Stand-in for the Yixin SDK's api handle.
 */
public interface IYXAPI {
	boolean registerApp();

	boolean sendRequest(SendMessageToYX.Req req);
}
