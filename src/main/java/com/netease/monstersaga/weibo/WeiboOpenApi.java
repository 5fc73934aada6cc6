/*
 * Wraps four Weibo REST endpoints as asynchronous POST requests. Each public call puts the access
 * token and its own fields into WeiboParameters, appends the endpoint path to SERVER_URL_PRIX and
 * passes it to request. request runs HttpManager.openUrl on a new thread, so listener callbacks
 * run off the caller's thread.
 */
package com.netease.monstersaga.weibo;

import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboOpenApi {
	protected static final String KEY_ACCESS_TOKEN = "access_token";
	protected static final String HTTPMETHOD_POST = "POST";
	protected static final String HTTPMETHOD_GET = "GET";
	private static final String SERVER_URL_PRIX = "https://api.weibo.com/2";
	
	public WeiboOpenApi(){
	}  

	public void update(String accessToken, String content, final RequestListener listener) {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add(KEY_ACCESS_TOKEN, accessToken);  
		bundle.add("status", content);
		String url = SERVER_URL_PRIX + "/statuses/update.json";
		request(url, bundle, HTTPMETHOD_POST, listener);
	}
	
	public void upload(String accessToken,String message,String imageData,
			final RequestListener listener){
		WeiboParameters bundle = new WeiboParameters();
		bundle.add(KEY_ACCESS_TOKEN, accessToken);  
		bundle.add("status", message);
		// imageData is sent as "pic". WeiboShare passes a file path here.
		bundle.add("pic", imageData);
		String url = SERVER_URL_PRIX + "/statuses/upload.json";
		request(url, bundle, HTTPMETHOD_POST, listener);
	}
	
	
	public void create(String accessToken,long uid,final RequestListener listener){
		WeiboParameters bundle = new WeiboParameters();
		bundle.add(KEY_ACCESS_TOKEN, accessToken);  
		bundle.add("uid", uid);
		String url = SERVER_URL_PRIX + "/friendships/create.json";
		request(url, bundle, HTTPMETHOD_POST, listener);
	}
	
	public void destroy(String accessToken,long uid,final RequestListener listener){
		WeiboParameters bundle = new WeiboParameters();
		bundle.add(KEY_ACCESS_TOKEN, accessToken);  
		bundle.add("uid", uid);
		String url = SERVER_URL_PRIX + "/friendships/destroy.json";
		request(url, bundle, HTTPMETHOD_POST, listener);
	}
  
	public static void request(final String url, final WeiboParameters params,final String httpMethod,final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					// The "pic" value is passed to openUrl as a separate argument as well as
					// inside params.
					String resp = HttpManager.openUrl(url, httpMethod, params, params.getValue("pic"));
					// A null listener is allowed, and the result is then dropped.
					if (listener != null) {
						listener.onComplete(resp);
					}
				} catch (WeiboException e) {
					if (listener != null) {
						listener.onError(e);
					}
				} 
			}
		}.start();
	}

}
