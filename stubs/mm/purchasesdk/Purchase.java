package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/** Stand-in for the billing SDK: no store behind it, so every order answers unpaid. */
public class Purchase {
	public static final String UNPAID = "unpaid";
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish("init ok");
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		HashMap<String, String> transaction = new HashMap<String, String>();
		transaction.put("payCode", payCode);
		listener.onBillingFinish(UNPAID, transaction);
	}
}
