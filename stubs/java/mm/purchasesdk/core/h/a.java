package mm.purchasesdk.core.h;

import android.os.Handler;

/**
 * Stand-in for the MM purchase SDK's auth state: it keeps what it is given.
 */
public class a {
	public Handler requestHandler;
	public Handler resultHandler;
	public String value;

	public void b(Handler handler) {
		requestHandler = handler;
	}

	public void c(Handler handler) {
		resultHandler = handler;
	}

	public void f(String value) {
		this.value = value;
	}
}
