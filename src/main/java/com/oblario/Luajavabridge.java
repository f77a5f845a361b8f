/*
 * Bridges Lua game scripts to the purchase SDK and to phone information. pay stores the request
 * JSON and the Lua callback handle in static fields, then places an order. payBack reads those
 * same fields to add the result to the original JSON and call the Lua function. So pay must run
 * before payBack, and a second pay before payBack replaces the pending request. Each helper
 * reaches the system through Saveali.instance, which must already be set by the activity's
 * onCreate.
 */
package com.oblario;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.oblario.saveali_mm.Saveali;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class Luajavabridge {
	public static int _payCallBack;
	public static String _jsonData;
	public static String _orderID;
	
	public static void pay(String json,int lua_fun) throws JSONException {
		_jsonData = json;
		_payCallBack = lua_fun;
		System.out.println(json);
		JSONObject json_data = new JSONObject(json);
		// 订购唯一ID
		_orderID = UUID.randomUUID().toString();
		// objID is read as a string and then parsed, so "objID":"3" gives index 3 and the pay code
		// is the prefix plus "3". A non-numeric value throws NumberFormatException before any
		// order is placed.
		int index = Integer.parseInt(json_data.getString("objID"));
		// pay code = prefix + item index
		Saveali.purchase.order(Saveali.instance, "YOUR_PAYCODE_PREFIX" + index, Saveali.mListener);
	}
	
	public static void payBack(String code,String orderId,HashMap<String, String> transaction) throws JSONException{
		// The reply is rebuilt from the stored request, so Lua receives its own fields back, plus
		// code, orderId and the transaction map as a nested object.
		JSONObject json_data = new JSONObject(_jsonData);
		json_data.put("code",code);
		json_data.put("orderId",orderId);
		json_data.put("transaction", new JSONObject(transaction));
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_payCallBack,json_data.toString());
        // The handle is released right after the single call, so each pay callback is used once.
        Cocos2dxLuaJavaBridge.releaseLuaFunction(_payCallBack);
	}
	
	public static String getPhoneId(){
		TelephonyManager mTm = (TelephonyManager) Saveali.instance.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = mTm.getDeviceId();
		 // A null device ID becomes an empty string, so Lua always receives a string.
		 if(imei == null){
			 imei = "";
		 }
		 return imei;
	}
	public static String getPhoneNumber(){
		TelephonyManager mTm = (TelephonyManager) Saveali.instance.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNum = mTm.getLine1Number();
		
		// These values are only printed to the log and do not affect the returned number.
		System.out.println("DeviceSoftwareVersion = " + mTm.getDeviceSoftwareVersion());  
		System.out.println("NetworkCountryIso = " + mTm.getNetworkCountryIso());  
		System.out.println("NetworkOperator = " + mTm.getNetworkOperator());  
		System.out.println("NetworkOperatorName = " + mTm.getNetworkOperatorName());  
		System.out.println("NetworkType = " + mTm.getNetworkType());  
		System.out.println("PhoneType = " + mTm.getPhoneType());  
		System.out.println("SimCountryIso = " + mTm.getSimCountryIso());  
		System.out.println("SimOperator = " + mTm.getSimOperator());  
		System.out.println("SimOperatorName = " + mTm.getSimOperatorName());  
		System.out.println("SimState = " + mTm.getSimState());  
		System.out.println("VoiceMailNumber = " + mTm.getVoiceMailNumber());  
		
		if(phoneNum == null){
			phoneNum = "";
		}
		return phoneNum;
	}
	
	public static String getCountryIso() {
		TelephonyManager tm = (TelephonyManager) Saveali.instance.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = "";
        if(tm != null)
            countryCode = tm.getSimCountryIso();
        // With no SIM country, the locale's country is used instead. For example, "" falls back to
        // "us" or "US", and the trim and upper-case steps then give "US".
        if(countryCode.equals(""))
            countryCode = Saveali.instance.getResources().getConfiguration().locale.getCountry();
        countryCode = countryCode.trim();
        countryCode = countryCode.toUpperCase(Locale.getDefault());
        if (countryCode == null) {
        	countryCode = "";
		}
        return countryCode;
    }
}
