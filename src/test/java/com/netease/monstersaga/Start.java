/*
 * Prints the state the integrations were left in after startup and asserts nothing, so the printed
 * lines are its whole result.
 */
package com.netease.monstersaga;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.plugin.PluginWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MonsterSaga under Robolectric, the host, through create, start and resume,
 * and prints what the stand-ins received. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// This chain skips postCreate, which Robolectric's setup() would also run.
		MonsterSaga game = Robolectric.buildActivity(MonsterSaga.class).create().start().resume().visible().get();
		System.out.println("engine activity: " + Cocos2dxActivity.getContext());
		System.out.println("plugin wrapper: " + PluginWrapper.sContext + " with GL view " + PluginWrapper.sGLSurfaceView);
		// Throws NullPointerException if startup never set MiCommplatform.appInfo.
		System.out.println("Xiaomi SDK set up for app " + MiCommplatform.appInfo.appId + ", " + MiCommplatform.appInfo.appType
				+ ", " + MiCommplatform.appInfo.debugMode + ", " + MiCommplatform.appInfo.orientation);
		// Prints true when the static instance is the activity just built.
		System.out.println("running: " + (MonsterSaga.getIntance() == game));
	}
}
