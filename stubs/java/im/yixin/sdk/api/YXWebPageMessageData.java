package im.yixin.sdk.api;

/**
 * Stand-in for the Yixin SDK's web page content.
 */
public class YXWebPageMessageData {
	public String webPageUrl;
}
