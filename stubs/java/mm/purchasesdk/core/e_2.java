package mm.purchasesdk.core;

/**
 * Stand-in for the MM purchase SDK's status: the code of the last step.
 */
public class e_2 {
	private static int statusCode = 0;

	public static void setStatusCode(int code) {
		statusCode = code;
	}

	public static int getStatusCode() {
		return statusCode;
	}
}
