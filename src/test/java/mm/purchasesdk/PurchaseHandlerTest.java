/*
 * Drives a PurchaseHandler built on a Purchase by queuing messages on the main looper and running
 * them at once. Each test then checks what the handler left in that Purchase, in static fields of
 * the classes it calls, or in the latest toast.
 */
package mm.purchasesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import mm.purchasesdk.core.h.d;
import mm.purchasesdk.fingerprint.c;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHandlerTest {
	/**
	 * A new Purchase per test instance starts with its counters at zero, but Purchase.mPackageName
	 * is static and keeps its value from test to test.
	 */
	private final Purchase purchase = new Purchase();
	private PurchaseHandler handler;

	@Before
	public void create() {
		// Must be set before any message is handled, because a pay info without a PackageName
		// takes its package name from this context.
		purchase.mContext = RuntimeEnvironment.getApplication();
		handler = new PurchaseHandler(purchase);
	}

	private void send(int what, Object obj) {
		handler.obtainMessage(what, obj).sendToTarget();
		// Runs everything queued on the main looper before returning, so the assertions see the
		// handler's work already done.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private d payInfo(String key, String value) {
		Bundle values = new Bundle();
		values.putString(key, value);
		d payInfo = new d();
		payInfo.b(values);
		return payInfo;
	}

	@Test
	public void finishingRepliesEndThePurchase() {
		// This counter is static and never reset, so the test checks a rise of 4 rather than a
		// total.
		int ended = mm.purchasesdk.core.l.d.mCalls;
		// Five sends with no object are expected to give four calls to a_5 and four to m() in all.
		for (int what : new int[] { 0, 1, 3, 5, 4 }) {
			send(what, null);
		}
		assertEquals(4, purchase.a_5Calls);
		assertEquals(ended + 4, mm.purchasesdk.core.l.d.mCalls);
	}

	@Test
	public void orderResultTakesTheFingerprintWhenThePayInfoAsksForIt() {
		// These are static, so they stay set for any later test in the same run.
		c.fingerprint = "print";
		c.status = 0;
		d payInfo = payInfo("v", "check");
		send(2, payInfo);
		assertSame(payInfo, purchase.result);
		assertEquals("print", payInfo.a().getString("y"));
		assertEquals(0, payInfo.a().getInt("g", -1));

		// A nonzero status leaves no fingerprint under "y" and also writes 400 under "h".
		c.status = 7;
		payInfo = payInfo("v", "check");
		send(2, payInfo);
		assertNull(payInfo.a().getString("y"));
		assertEquals(7, payInfo.a().getInt("g"));
		assertEquals(400, payInfo.a().getInt("h"));

		// With a blank "v", the pay info is still handed on, but nothing is written under "g", so
		// the -1 default comes back.
		payInfo = payInfo("v", " ");
		send(2, payInfo);
		assertSame(payInfo, purchase.result);
		assertEquals(-1, payInfo.a().getInt("g", -1));
	}

	@Test
	public void messageShowsAToast() {
		send(8, "Paid");
		assertEquals("Paid", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payInfoSettlesThePackageNameAndShowsTheDialog() {
		send(9, payInfo("PackageName", "com.pay.game"));
		assertEquals("com.pay.game", Purchase.mPackageName);
		// The dialog is expected to hold the Purchase's own b_4, not the pay info that was sent.
		assertSame(purchase.b_4, a_2.shown.payInfo);

		send(9, payInfo("v", "check"));
		assertEquals("com.netease.monsterlink", Purchase.mPackageName);
		assertEquals("com.netease.monsterlink", purchase.b_4.getPackageName());
	}
}
