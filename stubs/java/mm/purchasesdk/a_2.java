package mm.purchasesdk;

import android.content.Context;

import mm.purchasesdk.core.h.d;

/**
 * Stand-in for the MM purchase SDK's order dialog: it keeps that it was asked to show.
 */
class a_2 {
	static a_2 shown = null;
	final d payInfo;

	a_2(Purchase purchase, d payInfo) {
		this.payInfo = payInfo;
	}

	void a(Context context, Object listener) {
		shown = this;
	}
}
