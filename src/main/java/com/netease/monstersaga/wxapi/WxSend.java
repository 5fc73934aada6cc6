/*
 * Keeps one lazily created instance; regToWx builds the WeChat API object for APP_ID and registers
 * it, and api stays null until that runs.
 */
package com.netease.monstersaga.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Singleton for the WeChat registration, shaped like YixinShare.
 */
public class WxSend {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	private IWXAPI api;
	private static WxSend instance = null;

	public static WxSend getInstance()
	{
		if (instance == null)
			instance = new WxSend();

		return instance;
	}

	public void regToWx(Context pContext)
	{
		// register to wechat platform
		api = WXAPIFactory.createWXAPI(pContext, APP_ID, true);
		// Calling regToWx again replaces api with a new object.
		api.registerApp(APP_ID);
	}
}
