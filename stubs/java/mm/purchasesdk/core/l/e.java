package mm.purchasesdk.core.l;

import android.util.Log;

/**
 * Stand-in for the MM purchase SDK's log.
 */
public class e {
	public static void a(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void c(String tag, String msg) {
		Log.e(tag, msg);
	}
}
