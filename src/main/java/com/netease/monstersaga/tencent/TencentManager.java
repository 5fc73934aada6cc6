/*
 * Shares game content to Tencent Weibo, Qzone or QQ through the Tencent SDK, restoring the session
 * from the cache that TencentLogin writes. Each share first calls isQQLogin, which checks the
 * cache and loads the token and openId into the shared static client. Without a live cache it
 * opens TencentLogin and drops the share, so the caller must share again after logging in.
 * regToTencent must run before any share, because the client is created only there. Weibo posts go
 * through an async API request that reports to ShareManager, while QQ and Qzone shares run on a
 * new thread and only log their outcome.
 */
package com.netease.monstersaga.tencent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.netease.monstersaga.MonsterSaga;
import com.netease.monstersaga.ShareManager;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class TencentManager {
	private static TencentManager instance = null;
	public static final String APP_ID = "YOUR_TENCENT_APP_ID";
	public static final String TencentCache = "TencentCache";
	/**
	 * Platform codes compared against the platform argument. Any code other than 4 takes the
	 * QQ/Qzone branch, and if it matches neither 5 nor 6, nothing is sent.
	 */
	private static final int TencentWeibo = 4;
	private static final int TencentQzone = 5;
	private static final int TencentQQ = 6;
	private static Tencent mTencent = null;

	public static TencentManager getInstance(){
		if(instance == null){
			instance = new TencentManager();
		}

		return instance;
	}

	public void regToTencent(Context pContext){
		mTencent = Tencent.createInstance(APP_ID, pContext);
	}

	public void initTencent(String token, String openId, String expirein){
		// expirein is the number of seconds the token still has; isQQLogin works it out from the
		// cached absolute expiry.
		mTencent.setAccessToken(token, expirein);
		mTencent.setOpenId(openId);
	}

	/**
	 * Reads the "token,openId,expiryMillis" cache and returns false when it is empty, does not
	 * hold exactly three fields, or has expired. On success the client is loaded as a side effect.
	 */
	public boolean isQQLogin(){
		String cache = Cocos2dxHelper.getStringForKey(TencentCache, "");
		if(cache.length() < 1){
			return false;
		}

		String[] array = cache.split(",");
		if(array.length != 3){
			return false;
		}

		String date = array[2];
		// Integer division truncates, so under 1000 ms left gives 0, which counts as expired. For
		// example, expiry 8200000 and now 1000000 give 7200, which is passed on as "7200".
		long remainingSeconds = (Long.parseLong(date) - System.currentTimeMillis())/1000; 
		if(remainingSeconds > 0){ 
			initTencent(array[0], array[1], String.valueOf(remainingSeconds));
			return true;
		}else{ 
			return false;
		} 
	}

	public static void share(String title, String desc, String imageName, String url, int platform){
		TencentManager.getInstance().sendContent(title, desc, imageName, url, platform);
	}

	public void sendContent(String title, String desc, String imageName, String url, int platform) {
		// When not logged in, the login activity is started and this share request is not retried.
		if (!isQQLogin()) {
			MonsterSaga.getContext().startActivity(
					new Intent(MonsterSaga.getContext(), TencentLogin.class));
			return;
		}
		// The image is read from the app's files directory under imageName.
		final String path = MonsterSaga.getContext().getFilesDir().getAbsolutePath()+"/"+imageName;
		final Activity activity = MonsterSaga.getIntance();
		final Bundle params = new Bundle();
		// Weibo sends only when the client reports ready. The image is PNG-encoded into the "pic"
		// bytes, and the bitmap is recycled once its bytes are copied out.
		if(platform == TencentWeibo){	
			if (mTencent.ready(MonsterSaga.getContext())) {

				params.putString("format", "json");
				params.putString("content", desc);
				Bitmap bmp = BitmapFactory.decodeFile(path);
				ByteArrayOutputStream baos =new ByteArrayOutputStream();  
				bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);  
				params.putByteArray("pic", baos.toByteArray());
				bmp.recycle();
				mTencent.requestAsync("t/add_pic_t", params, "POST", new BaseApiListener(), null);
			}
		}else {
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", desc);
			params.putString("targetUrl", url);
			// The thread reads the final params, path and activity captured above.
			new Thread(new Runnable() {

				public void run() {
					// For Qzone, when QQ is installed the share goes through shareToQQ with cflag
					// 1 and the local image path. Otherwise it uses shareToQzone with an empty
					// imageUrl.
					if (platform == TencentQzone) {
						if(isQQInstall()){
							params.putString("imageUrl", path);
							params.putInt("cflag", 1);
							mTencent.shareToQQ(activity, params, new BaseUiListener());
						}else{
							params.putString("imageUrl", "");
							mTencent.shareToQzone(activity, params, new BaseUiListener());
						}
						
					}else if(platform == TencentQQ){
						params.putString("imageUrl", path);
						mTencent.shareToQQ(activity, params, new BaseUiListener());	
					}
				}
			}).start();
		}
	}
	
	/**
	 * Scans every installed package for an exact match on the QQ package name.
	 */
	private boolean isQQInstall(){
		List<PackageInfo> packageList = MonsterSaga.getContext().getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
		for (PackageInfo packageInfo : packageList) {
			if (packageInfo.packageName.compareTo("com.tencent.mobileqq") == 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Used only by the Weibo request. Success reports ShareSuccess, and each failure callback logs
	 * the message and reports ShareFailed.
	 */
	private class BaseApiListener implements IRequestListener{

		@Override
		public void onComplete(JSONObject response, Object state) {
			ShareManager.ShareSuccess();
		}

		@Override
		public void onConnectTimeoutException(ConnectTimeoutException e,
				Object state) {
			Log.i("tencent share", e.getMessage());
			ShareManager.ShareFailed();
		}

		@Override
		public void onHttpStatusException(HttpStatusException e, Object state) {
			Log.i("tencent share", e.getMessage());
			ShareManager.ShareFailed();
		}

		@Override
		public void onIOException(IOException e, Object state) {
			Log.i("tencent share", e.getMessage());
			ShareManager.ShareFailed();
		}

		@Override
		public void onJSONException(JSONException e, Object state) {
			Log.i("tencent share", e.getMessage());
			ShareManager.ShareFailed();
		}

		@Override
		public void onMalformedURLException(MalformedURLException e,
				Object state) {
			Log.i("tencent share", e.getMessage());
			ShareManager.ShareFailed();
		}

		@Override
		public void onNetworkUnavailableException(
				NetworkUnavailableException e, Object state) {
			Log.i("tencent share", e.getMessage());
			ShareManager.ShareFailed();
		}

		@Override
		public void onSocketTimeoutException(SocketTimeoutException e,
				Object state) {
			Log.i("tencent share", e.getMessage());
			ShareManager.ShareFailed();
		}

		@Override
		public void onUnknowException(Exception e, Object state) {
			Log.i("tencent share", e.getMessage());
			ShareManager.ShareFailed();
		}
	}
	
	/**
	 * Used by QQ and Qzone shares. It only logs, so ShareManager hears nothing about these shares.
	 */
	private class BaseUiListener implements IUiListener { 

		@Override  
		public void onComplete(JSONObject response) {  
			Log.i("tencent share", "success");
		}

		@Override
		public void onError(UiError e) {  
			Log.i("tencent share", "failed");
		}

		@Override
		public void onCancel() {  
			Log.i("tencent share", "cancel");
		}
	}
}
