/*
 * Follows or unfollows a Weibo user with the token stored under "WeiboAccessToken" in the
 * "Cocos2dxPrefsFile" preferences. flow and destroy each send a WeiboOpenApi friendships create or
 * destroy request with a FlowListener, which only prints the result.
 */
package com.netease.monstersaga.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WeiboFlow {
	/**
	 * A null or empty uid is ignored. A non-numeric uid throws NumberFormatException.
	 */
	public void flow(Context pContext,String uid){
		if(uid == null || uid.length() < 1) return;
		SharedPreferences settings = pContext.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		// A missing token gives an empty string, which is still sent.
		String token = settings.getString("WeiboAccessToken", ""); 
		WeiboOpenApi api = new WeiboOpenApi();
		api.create(token, Long.valueOf(uid), new FlowListener());
	}
	
	/**
	 * Unlike flow, there is no empty check, so a null or empty uid throws NumberFormatException
	 * from Long.valueOf.
	 */
	public void destroy(Context pContext,String uid){
		SharedPreferences settings = pContext.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		String token = settings.getString("WeiboAccessToken", ""); 
		WeiboOpenApi api = new WeiboOpenApi();
		api.destroy(token, Long.valueOf(uid), new FlowListener());
	}

	/**
	 * Prints the response or error message to standard output only. The caller gets no result
	 * back.
	 */
	class FlowListener implements RequestListener {

		@Override
		public void onComplete(String response) {
			System.out.println(response);
		}
		
		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS) {
			
		}

		@Override
		public void onIOException(IOException e) {
			System.out.println(e.getLocalizedMessage());
		}

		@Override
		public void onError(WeiboException e) {
			System.out.println(e.getLocalizedMessage());
		}

	}
}
