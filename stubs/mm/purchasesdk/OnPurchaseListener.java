package mm.purchasesdk;

import java.util.HashMap;

/** Stand-in for the billing SDK's listener: the results Purchase reports. */
public interface OnPurchaseListener {
	void onInitFinish(String code);

	void onBillingFinish(String code, HashMap<String, String> transaction);
}
