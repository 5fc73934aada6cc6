/*
 * Tests Weibo login, sharing, following and HttpManager errors against a local WeiboApiServer that
 * records each request as a map of fields, and a WeiboAuth whose static outcome picks the login
 * result. Effects on the game side are checked through text printed by the game library.
 */
package com.netease.monstersaga.weibo;

import static com.netease.monstersaga.GameHost.awaitPrinted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.netease.monstersaga.GameHost;
import com.netease.monstersaga.MonsterSaga;
import com.sina.weibo.api.WeiboApiServer;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeiboTest {
	private MonsterSaga game;

	@Before
	public void launch() throws Exception {
		// received is cleared after starting so requests from earlier tests do not count.
		WeiboApiServer.start();
		WeiboApiServer.received.clear();
		WeiboAuth.outcome = null;
		game = GameHost.launch();
	}

	private Map<String, String> lastRequest(String path) {
		// Takes the most recent request and checks its path; with nothing received, get(-1) throws
		// IndexOutOfBoundsException.
		Map<String, String> request = WeiboApiServer.received.get(WeiboApiServer.received.size() - 1);
		assertEquals(path, request.get("request"));
		return request;
	}

	/**
	 * Clears printed output, starts login, and returns whether WeiboLogin finished itself when
	 * created with the started intent.
	 */
	private boolean login(Object outcome) {
		WeiboAuth.outcome = outcome;
		GameHost.clear();
		MonsterSaga.weiboLogin();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(WeiboLogin.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(WeiboLogin.class, intent).create().get().isFinishing();
	}

	@Test
	public void loginReportsEachOutcomeToTheGameAndFinishes() throws Exception {
		// A null outcome logs in, and the game receives a token and a uid.
		assertTrue(login(null));
		awaitPrinted("nativeLoginSuccess stand-in-weibo-token 1000001");
		Bundle refused = new Bundle();
		// A Bundle with a code is a refusal, reported as -3 with the code in the message.
		refused.putString("code", "21330");
		assertTrue(login(refused));
		awaitPrinted("nativeLoginFailed -3 author failed\nObtained the code: 21330");
		// An exception is reported as -100 with its message.
		assertTrue(login(new WeiboException("network down")));
		awaitPrinted("nativeLoginFailed -100 network down");
		assertTrue(login("cancel"));
		// Cancel finishes the activity but tells the game nothing.
		assertFalse(GameHost.printed().contains("nativeLogin"));
	}

	@Test
	public void sharePostsTextOrUploadsTheAssetCopiedOnce() throws Exception {
		// No image and type "0" post text only, through update.json.
		MonsterSaga.weiboShare("just text", "", "0", "share-token");
		awaitPrinted("nativeShareSuccess");
		assertEquals("just text", lastRequest("/2/statuses/update.json").get("status"));

		GameHost.clear();
		// Type "1" copies the asset to social_share.png and uploads it through upload.json.
		MonsterSaga.weiboShare("with picture", "share.png", "1", "share-token");
		awaitPrinted("nativeShareSuccess");
		Map<String, String> upload = lastRequest("/2/statuses/upload.json");
		assertEquals("with picture", upload.get("status"));
		assertEquals("share-token", upload.get("access_token"));
		byte[] asset = game.getAssets().open("share.png").readAllBytes();
		assertArrayEquals(asset, Files.readAllBytes(new File(game.getFilesDir(), "social_share.png").toPath()));
		// ISO-8859-1 maps each char back to one byte, so the raw file bytes can be compared.
		assertArrayEquals(asset, upload.get("pic").getBytes(StandardCharsets.ISO_8859_1));

		// The copy is kept: another asset name for the same type uploads the same file.
		GameHost.clear();
		MonsterSaga.weiboShare("again", "no-such-asset.png", "1", "share-token");
		awaitPrinted("nativeShareSuccess");
		assertArrayEquals(asset, lastRequest("/2/statuses/upload.json").get("pic").getBytes(StandardCharsets.ISO_8859_1));

		GameHost.clear();
		// An empty token ends in nativeShareFailed.
		MonsterSaga.weiboShare("no token", "", "0", "");
		awaitPrinted("nativeShareFailed");
	}

	@Test
	public void flowFollowsWithTheKeptTokenAndDestroyUnfollows() throws Exception {
		Cocos2dxHelper.setStringForKey("WeiboAccessToken", "kept-token");
		// An empty uid sends nothing, which is why exactly one request is recorded.
		MonsterSaga.weiboFlow("");
		MonsterSaga.weiboFlow("42");
		awaitPrinted("\"uid\":\"42\"");
		assertEquals(1, WeiboApiServer.received.size());
		assertEquals("kept-token", lastRequest("/2/friendships/create.json").get("access_token"));
		GameHost.clear();
		// destroy uses the same kept token, through friendships/destroy.json.
		new WeiboFlow().destroy(game, "43");
		awaitPrinted("\"uid\":\"43\"");
		assertEquals("kept-token", lastRequest("/2/friendships/destroy.json").get("access_token"));
	}

	@Test
	public void httpManagerThrowsEveryFailureAsWeiboException() {
		WeiboParameters params = new WeiboParameters();
		params.add("access_token", "token");
		// The first host never resolves, so its IOException arrives as WeiboException.
		for (String url : new String[] { "https://unknown.host.invalid/2/statuses/update.json", "https://api.weibo.com/2/no/such.json" }) {
			try {
				HttpManager.openUrl(url, "POST", params, null);
				// fail() throws AssertionError, which the catch below does not swallow, so a call
				// that returns normally fails the test.
				fail(url);
			} catch (WeiboException expected) {
			}
		}
	}
}
