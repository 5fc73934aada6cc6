package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the Xiaomi game SDK's game type.
 */
public enum MiGameType {
	offline
}
