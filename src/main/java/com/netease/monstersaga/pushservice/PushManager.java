/*
 * Two public static methods forward background and foreground transitions to private native
 * counterparts, so other classes cannot reach the natives; nothing is stored between calls.
 */
package com.netease.monstersaga.pushservice;

public class PushManager {

	/**
	 * Native bodies come from the monstersaga library, which MonsterSaga's static initializer
	 * loads.
	 */
	private native static void nativeApplicationDidEnterBackground();
	private native static void nativeApplicationDidBecomeActive();

	public static void applicationDidEnterBackground() {
		nativeApplicationDidEnterBackground();
	}

	public static void applicationDidBecomeActive() {
		nativeApplicationDidBecomeActive();
	}
}
