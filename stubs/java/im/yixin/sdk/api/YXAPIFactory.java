package im.yixin.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Yixin SDK's factory. The Yixin app is not on this machine, so a registered api
 * keeps the last request it hands on for the tests.
 */
public class YXAPIFactory {
	public static SendMessageToYX.Req lastRequest = null;

	public static IYXAPI createYXAPI(Context context, String appId) {
		return new IYXAPI() {
			private boolean registered = false;

			public boolean registerApp() {
				registered = true;
				return true;
			}

			public boolean sendRequest(SendMessageToYX.Req req) {
				if (registered) {
					lastRequest = req;
				}
				return registered;
			}
		};
	}
}
