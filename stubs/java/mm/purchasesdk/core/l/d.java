package mm.purchasesdk.core.l;

/**
 * Stand-in for the MM purchase SDK's global state: the reply code aD, one flag, and the count of
 * m() calls for the tests.
 */
public class d {
	public static int aD = 0;
	public static int mCalls = 0;
	private static boolean flag = false;

	public static boolean d() {
		return flag;
	}

	public static void f(boolean value) {
		flag = value;
	}

	public static void m() {
		mCalls++;
	}
}
