/*
 * Billing results posted from any thread are handled on the main looper, where
 * Luajavabridge.payBack gets the bundle's "code", the static _orderID as it stands at handling
 * time, and the transaction map.
 */
package com.oblario.saveali_mm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.oblario.Luajavabridge;

import java.util.HashMap;

import org.json.JSONException;

/** Passes billing results back to Lua on the main thread. */
public class IAPHandler extends Handler {
	public IAPHandler(Context context) {
		super(context.getMainLooper());
	}

	/**
	 * The cast of msg.obj is unchecked; IAPListener.onBillingFinish stores the transaction HashMap
	 * there.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		try {
			Luajavabridge.payBack(msg.getData().getString("code"), Luajavabridge._orderID, (HashMap<String, String>) msg.obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
