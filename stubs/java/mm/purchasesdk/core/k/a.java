package mm.purchasesdk.core.k;

import android.content.Context;

import mm.purchasesdk.core.h.d;

/**
 * Stand-in for the MM purchase SDK's log upload: it answers the code a test has set.
 */
public class a {
	public static int answer = 0;

	public int a(Context context, String appId, String key, d payInfo) {
		return answer;
	}
}
