package mm.purchasesdk.core.i;

import android.content.Context;

import mm.purchasesdk.core.h.d;

/**
 * Stand-in for the MM purchase SDK's query: it answers a failure code, not 0, unless a test
 * sets another answer.
 */
public class a {
	public static int answer = 1;

	public static int b(Context context, d payInfo) {
		return answer;
	}
}
