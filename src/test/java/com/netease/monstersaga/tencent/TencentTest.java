/*
 * Tests TencentManager's login and share paths against a Tencent class whose static fields set the
 * login outcome and a failure, and record the last API call with its parameters. The token string
 * cached through Cocos2dxHelper decides whether sharing first opens TencentLogin.
 */
package com.netease.monstersaga.tencent;

import static com.netease.monstersaga.GameHost.awaitPrinted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.netease.monstersaga.GameHost;
import com.netease.monstersaga.MonsterSaga;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.net.SocketTimeoutException;
import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TencentTest {
	private MonsterSaga game;
	private String image;

	@Before
	public void launch() throws Exception {
		// Static fields outlive each test and must be reset before each launch.
		Tencent.loginOutcome = null;
		Tencent.failure = null;
		Tencent.lastCall = null;
		game = GameHost.launch();
		File file = new File(game.getFilesDir(), "share.png");
		// A real file copy of the asset gives the absolute path that QQ shares must send as
		// imageUrl.
		Files.copy(game.getAssets().open("share.png"), file.toPath());
		image = file.getAbsolutePath();
	}

	private void cache(String value) {
		Cocos2dxHelper.setStringForKey(TencentManager.TencentCache, value);
	}

	/**
	 * Empties the cache so the share must start TencentLogin, builds that activity from the
	 * started intent, and returns whether it finished itself during create.
	 */
	private boolean login(Object outcome) {
		Tencent.loginOutcome = outcome;
		cache("");
		TencentManager.share("title", "summary", "share.png", "https://game.example/", 6);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(TencentLogin.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(TencentLogin.class, intent).create().get().isFinishing();
	}

	private Bundle awaitCall(String call) throws InterruptedException {
		GameHost.await(() -> call.equals(Tencent.lastCall));
		assertEquals(call, Tencent.lastCall);
		// Clearing lastCall keeps the next awaitCall from matching a call already seen.
		Tencent.lastCall = null;
		return Tencent.lastParams;
	}

	@Test
	public void shareWithoutLoginOpensTencentLoginWhichCachesTheToken() {
		assertTrue(login(null));
		// A share that needed login is not sent afterwards.
		assertNull(Tencent.lastCall);
		String[] cached = Cocos2dxHelper.getStringForKey(TencentManager.TencentCache, "").split(",");
		assertEquals("stand-in-qq-token", cached[0]);
		assertEquals("stand-in-openid", cached[1]);
		// 7776000000 ms is 90 days; the cached expiry may differ from now plus 90 days by up to
		// one minute.
		assertEquals(System.currentTimeMillis() + 7776000000L, Long.parseLong(cached[2]), 60000);
		assertTrue(TencentManager.getInstance().isQQLogin());

		// Both a UiError and a cancel finish the login activity without logging in.
		for (Object failure : new Object[] { new UiError(), "cancel" }) {
			assertTrue(login(failure));
			assertFalse(TencentManager.getInstance().isQQLogin());
		}
		// A cache with only two fields, or with an expiry a second in the past, does not count as
		// logged in.
		for (String kept : new String[] { "token,openid", "token,openid," + (System.currentTimeMillis() - 1000) }) {
			cache(kept);
			assertFalse(kept, TencentManager.getInstance().isQQLogin());
		}
	}

	@Test
	public void tencentWeiboSendsThePngWithTheTextAndReportsTheAnswer() throws Exception {
		// An expiry a minute ahead counts as logged in, so the share goes straight to the API.
		cache("token,openid," + (System.currentTimeMillis() + 60000));
		TencentManager.share("title", "weibo text", "share.png", "https://game.example/", 4);
		Bundle params = awaitCall("t/add_pic_t");
		assertEquals("weibo text", params.getString("content"));
		byte[] pic = params.getByteArray("pic");
		Bitmap sent = BitmapFactory.decodeByteArray(pic, 0, pic.length);
		// The picture sent to t/add_pic_t must decode to 64 by 32 pixels.
		assertEquals(64, sent.getWidth());
		assertEquals(32, sent.getHeight());
		awaitPrinted("nativeShareSuccess");

		// With Tencent.failure set, the same share reports nativeShareFailed.
		Tencent.failure = new SocketTimeoutException("timed out");
		TencentManager.share("title", "weibo text", "share.png", "https://game.example/", 4);
		awaitPrinted("nativeShareFailed");
	}

	@Test
	public void qqAndQzoneShareOnTheirOwnThread() throws Exception {
		cache("token,openid," + (System.currentTimeMillis() + 60000));
		TencentManager.share("title", "summary", "share.png", "https://game.example/", 6);
		Bundle params = awaitCall("shareToQQ");
		assertEquals("title", params.getString("title"));
		assertEquals("summary", params.getString("summary"));
		assertEquals("https://game.example/", params.getString("targetUrl"));
		assertEquals(image, params.getString("imageUrl"));

		TencentManager.share("title", "summary", "share.png", "https://game.example/", 5);
		// With type 5 and QQ absent, the call is shareToQzone with an empty imageUrl.
		assertEquals("", awaitCall("shareToQzone").getString("imageUrl"));

		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		// Once the QQ package is installed, type 5 goes through shareToQQ with cflag 1 and the
		// image path.
		shadowOf(game.getPackageManager()).installPackage(qq);
		TencentManager.share("title", "summary", "share.png", "https://game.example/", 5);
		params = awaitCall("shareToQQ");
		assertEquals(1, params.getInt("cflag"));
		assertEquals(image, params.getString("imageUrl"));
	}
}
