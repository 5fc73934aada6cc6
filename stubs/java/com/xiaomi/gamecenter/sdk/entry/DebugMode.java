package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the Xiaomi game SDK's debug mode.
 */
public enum DebugMode {
	ONLINE
}
