package org.cocos2dx.lib;

import android.content.SharedPreferences;

/**
 * Stand-in for the Cocos2d-x engine's helper: strings are kept in the game's "Cocos2dxPrefsFile".
 */
public class Cocos2dxHelper {
	private static SharedPreferences preferences() {
		// Needs no Cocos2dxHelper.init, which the engine's helper requires.
		return Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0);
	}

	public static String getStringForKey(String key, String defaultValue) {
		return preferences().getString(key, defaultValue);
	}

	public static void setStringForKey(String key, String value) {
		preferences().edit().putString(key, value).commit();
	}
}
