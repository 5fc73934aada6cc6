package mm.purchasesdk.core.b;

import android.content.Context;

import mm.purchasesdk.core.h.a;
import mm.purchasesdk.core.h.d;

/**
 * Stand-in for the MM purchase SDK's auth check: it answers FALSE (unpaid), unless a test
 * sets another answer.
 */
public class b {
	public static Boolean answer = Boolean.FALSE;

	public static Boolean a(Context context, a authState, d payInfo) {
		return answer;
	}
}
