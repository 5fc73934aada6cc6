/*
 * Tests Yixin sharing and Xiaomi pay-after-login against SDK classes whose static fields record
 * the last request and set the outcome.
 */
package com.netease.monstersaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.netease.monstersaga.xiaomi.XiaomiInterface;
import com.netease.monstersaga.yxapi.YixinShare;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YixinXiaomiTest {

	@Before
	public void launch() {
		// Static outcome fields outlive each test, so each is reset before launching.
		YXAPIFactory.lastRequest = null;
		MiCommplatform.loginCode = 0;
		MiCommplatform.payCode = MiCommplatform.UNPAID;
		MiCommplatform.lastBuy = null;
		GameHost.launch();
	}

	@Test
	public void yixinShareSendsTheWebPageWithAThumbnail() {
		long before = System.currentTimeMillis();
		YixinShare.share("title", "desc", "share.png", "https://game.example/", 1);
		SendMessageToYX.Req req = YXAPIFactory.lastRequest;
		assertEquals("https://game.example/", req.message.messageData.webPageUrl);
		assertEquals("title", req.message.title);
		assertEquals("desc", req.message.description);
		assertEquals(1, req.scene);
		// The transaction string is a millisecond time, so it is at least the time read before
		// sharing.
		assertTrue(Long.parseLong(req.transaction) >= before);
		Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
		// The sent thumbnail must decode to 128 by 128 pixels.
		assertEquals(128, thumb.getWidth());
		assertEquals(128, thumb.getHeight());

		// A missing asset still sends the request, only without thumbnail bytes.
		YixinShare.share("title", "desc", "no-such-asset.png", "https://game.example/", 0);
		assertNull(YXAPIFactory.lastRequest.message.thumbData);

		// Clearing lastRequest shows that an empty image name or an empty URL sends nothing.
		YXAPIFactory.lastRequest = null;
		YixinShare.share("title", "desc", "", "https://game.example/", 0);
		YixinShare.share("title", "desc", "share.png", "", 0);
		assertNull(YXAPIFactory.lastRequest);
	}

	@Test
	public void xiaomiPayAfterLoginKeepsTheOrderAndPaysOnceLoggedIn() throws Exception {
		XiaomiInterface mi = XiaomiInterface.getInstance();
		mi.bIsLogin = false;
		// A login code of -102 makes login fail, so the order id is kept and nothing is bought.
		MiCommplatform.loginCode = -102;
		XiaomiInterface.payAfterLogin("order-1", "gems", 3);
		assertEquals("order-1", mi.mOrderId);
		assertFalse(mi.bIsLogin);
		assertNull(MiCommplatform.lastBuy);

		MiCommplatform.loginCode = 0;
		// Now login succeeds and the buy goes out, but payCode is still UNPAID, so no success is
		// printed.
		XiaomiInterface.payAfterLogin("order-2", "gems", 3);
		assertTrue(mi.bIsLogin);
		assertEquals("order-2", MiCommplatform.lastBuy.cpOrderId);
		assertEquals("gems", MiCommplatform.lastBuy.productCode);
		assertFalse(GameHost.printed().contains("nativePaySuccess"));

		MiCommplatform.payCode = 0;
		XiaomiInterface.payAfterLogin("order-3", "gold", 1);
		assertEquals("order-3", MiCommplatform.lastBuy.cpOrderId);
		// Success is printed asynchronously, hence the wait.
		GameHost.awaitPrinted("nativePaySuccess");
	}
}
