package com.tencent.open;

/**
 * Stand-in for the Tencent open SDK's HTTP status failure.
 */
public class HttpStatusException extends Exception {
	public HttpStatusException(String message) {
		super(message);
	}
}
