/*
 * Callback contract with four outcomes: a text response, a binary response buffer, an IOException,
 * or a WeiboException.
 */
package com.netease.monstersaga.weibo;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public interface RequestListener {
	public void onComplete(String response);

	public void onComplete4binary(ByteArrayOutputStream responseOS);

	public void onIOException(IOException e);

	public void onError(WeiboException e);
}
