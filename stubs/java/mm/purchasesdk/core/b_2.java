package mm.purchasesdk.core;

import mm.purchasesdk.core.h.a;

/**
 * Stand-in for the MM purchase SDK's caller of the task thread: it keeps the auth state handed to
 * it.
 */
public class b_2 {
	public a authState = null;

	public void a(a authState) {
		this.authState = authState;
	}
}
