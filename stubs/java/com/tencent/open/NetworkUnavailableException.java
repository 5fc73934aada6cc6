package com.tencent.open;

/**
 * Stand-in for the Tencent open SDK's no-network failure.
 */
public class NetworkUnavailableException extends Exception {
	public NetworkUnavailableException(String message) {
		super(message);
	}
}
