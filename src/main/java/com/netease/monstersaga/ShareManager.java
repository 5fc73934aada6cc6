/*
 * Public static wrappers expose four native methods: share success and failure notifications, and
 * key lookups that return a string or an int. Each wrapper only forwards its argument and its
 * result.
 */
package com.netease.monstersaga;

public class ShareManager {

	private native static void nativeShareSuccess();
	private native static void nativeShareFailed();
	
	private native static String nativeLanguageForKey(String msg);
	private native static int nativeGetIntForKey(String msg);

	public static void ShareSuccess() {
		nativeShareSuccess();
	}
	
	public static void ShareFailed() {
		nativeShareFailed();
	}
	
	public static String LanguageForKey(String msg) {
		return nativeLanguageForKey(msg);
	}
	
	public static int GetIntForKey(String msg) {
		return nativeGetIntForKey(msg);
	}
}
