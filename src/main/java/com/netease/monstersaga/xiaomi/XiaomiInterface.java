/*
 * Wraps the Xiaomi game center SDK for an offline game: a lazily created singleton sets up the SDK
 * once it is given an Activity, then logs the player in and starts offline purchases.
 * payAfterLogin stores the order in instance fields and calls login when no login has been
 * started; the login callback pays that stored order on success. A successful payment is reported
 * to native code through nativePaySuccess. The static methods read mInstance directly, so
 * getInstance and setActivity must run first.
 */
package com.netease.monstersaga.xiaomi;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.DebugMode;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;
import com.xiaomi.gamecenter.sdk.entry.MiGameType;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

public class XiaomiInterface {

	public static XiaomiInterface mInstance = null;
	public MiAppInfo appInfo;
	public Activity mActivity;

	public MiAccountInfo accountInfo;
	public boolean bIsLogin = false;
	private boolean bIsInit = false;

	public static XiaomiInterface getInstance() {
		if (mInstance == null) {
			mInstance = new XiaomiInterface();
		}
		return mInstance;
	}

	/**
	 * Only the first call sets up the SDK; later calls just replace the Activity used for login
	 * and payment.
	 */
	public void setActivity(Activity mActivity) {
		this.mActivity = mActivity;
		if (!bIsInit) {
			initXiaomi();
		}
	}

	private void initXiaomi() {
		appInfo = new MiAppInfo();
		appInfo
				.setAppId("YOUR_MI_APP_ID");
		appInfo.setAppKey("YOUR_MI_APP_KEY");
		appInfo.setAppType(MiGameType.offline);
		appInfo.setDebugMode(DebugMode.ONLINE);
		appInfo.setOrientation(ScreenOrientation.vertical);
		MiCommplatform.Init(mActivity, appInfo);
		bIsInit = true;
	}

	public String mOrderId = "";
	public String mProductCode = "";
	public int mCount = 0;

	public static void login() {
		if (!mInstance.bIsLogin) {
			// Set before the SDK answers, so a second login call while one is pending does
			// nothing; every non-zero result clears it so login can be tried again.
			mInstance.bIsLogin = true;
			MiCommplatform.getInstance().miLogin(mInstance.mActivity,
					new OnLoginProcessListener() {
						public void finishLoginProcess(int code,
								MiAccountInfo info) {
							System.out.println(code);
							if (code == 0) {
								// 登陆成功
								if (mInstance.mCount > 0) {
									// Resumes the order stored by payAfterLogin; mCount stays 0
									// unless payAfterLogin stored an order.
									mInstance.pay(mInstance.mOrderId,
											mInstance.mProductCode,
											mInstance.mCount);
								}
							} else if (-104 == code) {
								mInstance.bIsLogin = false;
							} else if (-103 == code) {
								mInstance.bIsLogin = false;
							} else if (-18006 == code) {
								mInstance.bIsLogin = false;
							} else {
								// 登录失败
								mInstance.bIsLogin = false;
							}
						}
					});
		}
	}

	public static void payAfterLogin(String orderId, String productCode,
			int mCount) {
		if (!mInstance.bIsLogin) {
			mInstance.mOrderId = orderId;
			mInstance.mProductCode = productCode;
			mInstance.mCount = mCount;
			XiaomiInterface.login();
		} else {
			mInstance.pay(orderId, productCode, mCount);
		}
	}

	public void pay(String orderId, String productCode, int mCount) {
		MiBuyInfoOffline miBuyInfoOffLine = new MiBuyInfoOffline();
		miBuyInfoOffLine.setCpOrderId(orderId);
		miBuyInfoOffLine.setProductCode(productCode);
		miBuyInfoOffLine.setCount(1);
		try {
			MiCommplatform.getInstance().miUniPayOffline(
					XiaomiInterface.mInstance.mActivity, miBuyInfoOffLine,
					new OnPayProcessListener() {
						@Override
						public void finishPayProcess(int code) {
							System.out.println(code);
							// Only code 0 reaches native code; other results are just printed.
							if (code == 0) {
								mInstance.nativePaySuccess();
							}
						}
					});
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public native void nativePaySuccess();
}
