/*
 * Declares two static native methods, one per standard stream, with no Java state or logic.
 */
package com.netease.monstersaga;

public class LogRdirector {

	/**
	 * Native bodies come from the monstersaga library; MonsterSaga runs each pipe on its own thread.
	 */
	public native static void nativePipeSTDERRToLogcat();
	public native static void nativePipeSTDOUTToLogcat();
}
