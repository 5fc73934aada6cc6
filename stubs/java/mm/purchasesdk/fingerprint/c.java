package mm.purchasesdk.fingerprint;

/**
 * Stand-in for the MM purchase SDK's fingerprint check: it answers what a test has set.
 */
public class c {
	public static String fingerprint = null;
	public static int status = 0;

	public static String C() {
		return fingerprint;
	}

	public static int getStatus() {
		return status;
	}
}
