package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Tencent open SDK, a sign-in and sharing service that can't be had here. It
 * keeps a token, an open id and an expiry, signs in a stand-in account, and keeps what it is asked
 * to send for the tests.
 */
public class Tencent {
	/** null signs in; a UiError answers onError; anything else cancels. */
	public static Object loginOutcome = null;
	/** null answers onComplete; else requests fail with it and shares answer onError. */
	public static Exception failure = null;
	/** The graph path, or "shareToQQ" / "shareToQzone", and the parameters last sent. */
	public static volatile String lastCall = null;
	public static volatile Bundle lastParams = null;

	private String accessToken = null;
	private String openId = null;
	private long expiresIn = 0;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void setAccessToken(String token, String expiresIn) {
		this.accessToken = token;
		this.expiresIn = Long.parseLong(expiresIn);
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public boolean ready(Context context) {
		return accessToken != null && openId != null;
	}

	/**
	 * Answers on the caller's thread before returning and shows no sign-in screen, whereas the
	 * Tencent SDK opens its login activity and answers later.
	 */
	public void login(Activity activity, String scope, IUiListener listener) {
		if (loginOutcome instanceof UiError) {
			listener.onError((UiError) loginOutcome);
		} else if (loginOutcome != null) {
			listener.onCancel();
		} else {
			setAccessToken("stand-in-qq-token", "7776000");
			setOpenId("stand-in-openid");
			listener.onComplete(new JSONObject(Map.of("access_token", accessToken, "openid", openId, "expires_in", expiresIn)));
		}
	}

	/**
	 * Calls the listener on the caller's thread before returning and sends nothing over the
	 * network, whereas the Tencent SDK runs the request in the background.
	 */
	public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener, Object state) {
		lastParams = params;
		lastCall = graphPath;
		if (failure == null) {
			listener.onComplete(new JSONObject(), state);
		} else if (failure instanceof ConnectTimeoutException) {
			listener.onConnectTimeoutException((ConnectTimeoutException) failure, state);
		} else if (failure instanceof SocketTimeoutException) {
			listener.onSocketTimeoutException((SocketTimeoutException) failure, state);
		} else if (failure instanceof MalformedURLException) {
			listener.onMalformedURLException((MalformedURLException) failure, state);
		} else if (failure instanceof IOException) {
			listener.onIOException((IOException) failure, state);
		} else if (failure instanceof HttpStatusException) {
			listener.onHttpStatusException((HttpStatusException) failure, state);
		} else if (failure instanceof NetworkUnavailableException) {
			listener.onNetworkUnavailableException((NetworkUnavailableException) failure, state);
		} else if (failure instanceof JSONException) {
			listener.onJSONException((JSONException) failure, state);
		} else {
			listener.onUnknowException(failure, state);
		}
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share("shareToQQ", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share("shareToQzone", params, listener);
	}

	private void share(String call, Bundle params, IUiListener listener) {
		lastParams = params;
		lastCall = call;
		if (failure == null) {
			listener.onComplete(new JSONObject());
		} else {
			listener.onError(new UiError());
		}
	}
}
