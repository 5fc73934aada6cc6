package com.tencent.tauth;

import org.json.JSONObject;

/**
 * Stand-in for the Tencent open SDK's listener for sign-in and shares.
 */
public interface IUiListener {
	void onComplete(JSONObject response);

	void onError(UiError e);

	void onCancel();
}
