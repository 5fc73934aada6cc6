package mm.purchasesdk.core.f;

import android.content.Context;

import mm.purchasesdk.core.h.d;

/**
 * Stand-in for the MM purchase SDK's set-up steps, which do nothing here.
 */
public class a {
	public static void c() {
	}

	public static void d() {
	}

	public static void a(Context context, d payInfo) {
	}
}
