package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK's exception: a message only.
 */
public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
