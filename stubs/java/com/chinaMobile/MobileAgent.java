package com.chinaMobile;

import android.content.Context;

/**
 * Stand-in for China Mobile's analytics agent, which does nothing here.
 */
public class MobileAgent {
	public static void init(Context context, String appId, String channel) {
	}
}
