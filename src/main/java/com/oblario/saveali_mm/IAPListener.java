/*
 * Each billing result becomes a message for IAPHandler: the transaction map goes in obj and the
 * result code goes in the data bundle under "code", where handleMessage reads them back.
 */
package com.oblario.saveali_mm;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

/** Receives billing results and hands them to the IAPHandler. */
public class IAPListener implements OnPurchaseListener {
	private final IAPHandler handler;

	public IAPListener(Context context, IAPHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onInitFinish(String code) {
		System.out.println("Init finish, code = " + code);
	}

	@Override
	public void onBillingFinish(String code, HashMap<String, String> transaction) {
		Message msg = handler.obtainMessage(0, transaction);
		msg.getData().putString("code", code);
		// This only queues the message, so payBack runs later on the main thread, not inside this
		// callback.
		msg.sendToTarget();
	}
}
