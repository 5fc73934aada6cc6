/*
 * Keeps one static Context; each setContext call replaces the previous one.
 */
package com.netease.monstersaga;

import android.content.Context;

public class Cocos2dxWebView {
	private static Context sContext = null;

	public static void setContext(Context pContext) {
		sContext = pContext;
	}
}
