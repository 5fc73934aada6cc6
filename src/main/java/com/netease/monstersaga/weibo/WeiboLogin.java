/*
 * Runs Weibo OAuth authorisation in a short-lived activity and reports the result to native code
 * through nativeLoginSuccess or nativeLoginFailed. onCreate builds the WeiboAuth with the app key,
 * redirect URL and scope list, then starts anthorize. AuthListener closes the activity on every
 * outcome, and a cancel reports nothing to native code.
 */
package com.netease.monstersaga.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboLogin extends Activity {
	private WeiboAuth mWeiboAuth;
	private SsoHandler mSsoHandler;
	private Oauth2AccessToken mAccessToken;
	private WeiboLogin instance;
	/**
	 * Implemented in native code. The failure codes used here are -3 for an invalid session and
	 * -100 for an SDK exception.
	 */
	private static native void nativeLoginSuccess(String token, String uid);
	private static native void nativeLoginFailed(int code, String message);
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        mWeiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY",
        		"https://api.weibo.com/oauth2/default.html",
        		"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		
		mWeiboAuth.anthorize(new AuthListener());
    }
    
    class AuthListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// A returned bundle without a valid session counts as a failure, and any non-empty
			// "code" value is appended to the message.
			if (mAccessToken.isSessionValid()) {
				nativeLoginSuccess(mAccessToken.getToken(), mAccessToken.getUid());
			} else {
				String code = values.getString("code");
				String message = "author failed";
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				nativeLoginFailed(-3, message);
			}		
			instance.finish();
		}
		
		@Override
		public void onWeiboException(WeiboException e) {
			// Here finish runs before the native callback, the reverse of the order in onComplete.
			instance.finish();
			nativeLoginFailed( -100, e.getMessage() );
		}

		@Override
		public void onCancel() {
			instance.finish();
		}
	}
}
