package mm.purchasesdk.core.c;

import android.content.Context;
import android.os.Bundle;

import mm.purchasesdk.core.h.d;

/**
 * Stand-in for the MM purchase SDK's order: it answers a failure code, not the success 104,
 * unless a test sets another answer.
 */
public class a {
	public static int answer = 401;

	public static int a(Context context, Bundle data, d payInfo) {
		return answer;
	}
}
