package mm.purchasesdk;

import android.content.Context;

import mm.purchasesdk.core.h.d;

/**
 * Stand-in for the MM purchase SDK's Purchase, a billing service that can't be had here: the
 * fields that its PurchaseHandler reads, and what that handler asked of it, kept for the tests.
 */
public class Purchase {
	static String mPackageName = null;
	Context mContext;
	d b_4 = new d();
	Object a_4;
	int a_5Calls = 0;
	d result = null;

	void a() {
		mPackageName = mContext.getPackageName();
	}

	void a_5() {
		a_5Calls++;
	}

	static void access$4300(Purchase purchase, d payInfo) {
		purchase.result = payInfo;
	}
}
