/*
 * Robolectric tests that launch MonsterSaga and check the view tree, the shared static contexts,
 * the web view, lifecycle forwarding and ShareManager's calls, using printed text to see what
 * reached the game library.
 */
package com.netease.monstersaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MonsterSagaTest {

	@Test
	public void launchShowsTheGlViewAndSetsUpTheSdks() {
		MonsterSaga game = GameHost.launch();
		Cocos2dxGLSurfaceView view = Cocos2dxGLSurfaceView.getInstance();
		assertSame(game, MonsterSaga.getIntance());
		assertSame(game, Cocos2dxActivity.getContext());
		assertSame(view, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		// The EGL config chooser is read by reflection; the test expects 8 bits each of red and
		// alpha, 16 of depth and 8 of stencil.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		for (String[] size : new String[][] { { "mRedSize", "8" }, { "mAlphaSize", "8" }, { "mDepthSize", "16" }, { "mStencilSize", "8" } }) {
			assertEquals(size[0], Integer.parseInt(size[1]), (int) ReflectionHelpers.getField(chooser, size[0]));
		}
		assertSame(game, PluginWrapper.sContext);
		assertSame(view, PluginWrapper.sGLSurfaceView);
		assertNotNull(MiCommplatform.appInfo);
	}

	@Test
	public void showWebViewAddsTransparentScriptedPage() {
		MonsterSaga game = GameHost.launch();
		game.showWebView();
		ViewGroup content = game.findViewById(android.R.id.content);
		// showWebView adds the web view last, so it is the final child of content.
		WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// A background color of 0 is fully transparent.
		assertEquals(0, shadowOf(web).getBackgroundColor());
		assertTrue(shadowOf(web).getLastLoadData().data.contains("<h1>Hello, WebView</h1>"));
	}

	@Test
	public void pauseAndResumeReachTheGameLibrary() throws Exception {
		GameHost.clear();
		// Builds the controller directly because launch() returns only the activity, while pause()
		// and resume() need the controller.
		ActivityController<MonsterSaga> game = Robolectric.buildActivity(MonsterSaga.class).setup();
		game.pause();
		// The native call may print from another thread, so the test polls instead of checking at
		// once.
		GameHost.awaitPrinted("nativeApplicationDidEnterBackground");
		GameHost.clear();
		game.resume();
		GameHost.awaitPrinted("nativeApplicationDidBecomeActive");
	}

	@Test
	public void shareManagerCallsReachTheGameLibrary() throws Exception {
		GameHost.launch();
		ShareManager.ShareSuccess();
		ShareManager.ShareFailed();
		assertEquals("share_title", ShareManager.LanguageForKey("share_title"));
		assertEquals(0, ShareManager.GetIntForKey("share_count"));
		// Exact match: launch() cleared startup output and each call prints one line in call
		// order; the test expects LanguageForKey to echo its key and GetIntForKey to return 0.
		assertEquals("nativeShareSuccess\nnativeShareFailed\nnativeLanguageForKey share_title\nnativeGetIntForKey share_count\n",
				GameHost.printed());
	}
}
