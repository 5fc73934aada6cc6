/*
 * Keeps pay info in one Bundle; a() returns a copy, and b(Bundle) replaces every stored value.
 */
package mm.purchasesdk.core.h;

import android.os.Bundle;

/**
 * Stand-in for the MM purchase SDK's pay info: its values kept in a Bundle.
 */
public class d {
	private final Bundle values = new Bundle();

	public Bundle a() {
		return new Bundle(values);
	}

	public void b(Bundle bundle) {
		values.clear();
		values.putAll(bundle);
	}

	public String getPackageName() {
		return values.getString("PackageName");
	}

	public void a(String packageName) {
		values.putString("PackageName", packageName);
	}

	public String v() {
		return values.getString("v");
	}

	public void g(int status) {
		values.putInt("g", status);
	}

	public void y(String fingerprint) {
		values.putString("y", fingerprint);
	}

	public void h(int status) {
		values.putInt("h", status);
	}

	public String b() {
		return values.getString("b");
	}

	public String H() {
		return values.getString("H");
	}

	public String E() {
		return values.getString("E");
	}

	public String J() {
		return values.getString("J");
	}

	public void z(String orderId) {
		values.putString("OrderId", orderId);
	}

	public void A(String leftDay) {
		values.putString("LeftDay", leftDay);
	}

	public void x(String orderType) {
		values.putString("OrderType", orderType);
	}
}
