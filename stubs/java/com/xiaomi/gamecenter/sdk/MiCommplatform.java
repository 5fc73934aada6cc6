package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

/**
 * Stand-in for the Xiaomi game SDK, a sign-in and billing service that can't be had here. Login
 * answers loginCode; a payment is kept and answered with payCode, which says unpaid unless a test
 * has set 0.
 */
public class MiCommplatform {
	public static final int UNPAID = -1;
	public static int loginCode = 0;
	public static int payCode = UNPAID;
	public static MiAppInfo appInfo = null;
	public static MiBuyInfoOffline lastBuy = null;
	private static final MiCommplatform instance = new MiCommplatform();

	public static void Init(Activity activity, MiAppInfo info) {
		appInfo = info;
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	/**
	 * Answers at once with an empty account, unlike the Xiaomi SDK, which answers only after its
	 * login screen.
	 */
	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(loginCode, new MiAccountInfo());
	}

	public void miUniPayOffline(Activity activity, MiBuyInfoOffline info, OnPayProcessListener listener) {
		lastBuy = info;
		listener.finishPayProcess(payCode);
	}
}
