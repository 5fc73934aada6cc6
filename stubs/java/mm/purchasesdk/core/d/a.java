package mm.purchasesdk.core.d;

import android.content.Context;

/**
 * Stand-in for the MM purchase SDK's init check: it answers 100, unless a test sets another
 * answer.
 */
public class a {
	public static int answer = 100;

	public static int b(Context context) {
		return answer;
	}
}
