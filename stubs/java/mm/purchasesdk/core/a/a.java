package mm.purchasesdk.core.a;

import android.content.Context;

import mm.purchasesdk.core.h.d;

/**
 * Stand-in for the MM purchase SDK's order: it answers a failure code, not the success 104,
 * unless a test sets another answer.
 */
public class a {
	public static int answer = 401;

	public static int a(Context context, mm.purchasesdk.core.h.a authState, d payInfo) {
		return answer;
	}
}
