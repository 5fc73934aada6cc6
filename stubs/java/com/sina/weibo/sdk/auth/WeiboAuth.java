package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo sign-in service, which can't be had here: it answers at once for a
 * stand-in account, unless a test has set another outcome.
 */
public class WeiboAuth {
	/** null signs in the stand-in account; a Bundle or WeiboException is answered; anything else cancels. */
	public static Object outcome = null;

	/**
	 * Every argument is ignored here, unlike the Weibo SDK, which uses the app key, redirect URL
	 * and scope to build its sign-in request.
	 */
	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}

	public void anthorize(WeiboAuthListener listener) {
		if (outcome == null) {
			Bundle values = new Bundle();
			values.putString("access_token", "stand-in-weibo-token");
			values.putString("uid", "1000001");
			values.putString("expires_in", "86400");
			listener.onComplete(values);
		} else if (outcome instanceof Bundle) {
			listener.onComplete((Bundle) outcome);
		} else if (outcome instanceof WeiboException) {
			listener.onWeiboException((WeiboException) outcome);
		} else {
			listener.onCancel();
		}
	}
}
