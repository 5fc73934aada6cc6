/*
 * Runs a Tencent SDK login in its own activity and saves the session for TencentManager to reuse.
 * onCreate creates the SDK client, keeps this activity in a static field and starts the login with
 * a listener. Every outcome (complete, error or cancel) finishes the activity, and only a
 * completed login writes the cache string under TencentManager.TencentCache.
 */
package com.netease.monstersaga.tencent;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

public class TencentLogin extends Activity{
	private static Tencent mTencent = null;
	private static TencentLogin instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTencent = Tencent.createInstance(TencentManager.APP_ID, this.getApplication());

		instance = this;

		IUiListener listener = new BaseUiListener(){
			@Override
			protected void doComplete(JSONObject values) {
				// Cached as "token,openId,expiryMillis"
				String cache = mTencent.getAccessToken()+","+mTencent.getOpenId()+",";
				// getExpiresIn is in seconds, so it is scaled to milliseconds and added to now:
				// for example, now 1000000 ms and 7200 s give 8200000.
				long ms = System.currentTimeMillis()+mTencent.getExpiresIn()*1000L;
				cache += ms;
				Log.i("token", "token cached");
				Cocos2dxHelper.setStringForKey(TencentManager.TencentCache, cache);
			}
		};

		mTencent.login(this, "all", listener);
	}

	private class BaseUiListener implements IUiListener { 
		@Override
		public void onError(UiError e) {  
			instance.finish();
		}

		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onComplete(JSONObject response) {
			// The cache is written first, then the activity closes.
			doComplete(response);
			instance.finish();
		} 

		@Override
		public void onCancel() {  
			instance.finish();
		}
	}
}
