/*
 * Hosts the game, loading the native "game" library when the class loads. It publishes the
 * instance, IAP listener and Purchase object in static fields that the Lua bridge uses. onCreate
 * sets these fields first, then registers the app keys and initialises purchasing. onResume and
 * onPause report lifecycle events to DCAgent.
 */
package com.oblario.saveali_mm;

import android.os.Bundle;

import com.dataeye.DCAgent;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Saveali extends Cocos2dxActivity {
	private static final String APPID="YOUR_MM_APPID"; // 应用ID号
	private static final String APPKEY="YOUR_MM_APPKEY"; // 应用签名
	
	static {
        System.loadLibrary("game");
    }
	
	public static IAPListener mListener;
	public static Purchase purchase;
	public static Saveali instance;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set straight after super.onCreate so the static bridge methods have a Context to use.
		instance = this;
		IAPHandler handler = new IAPHandler(this);

	    // 构建IAP Listener实例
	    mListener = new IAPListener(this, handler);	    
	    // 获取购买实例
	    purchase = Purchase.getInstance();
	    
	    try {
	    	purchase.setAppInfo(Saveali.APPID,Saveali.APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // 初始化购买信息
		try {
			purchase.init(this, mListener);
		} catch (Exception e) {
			e.printStackTrace();
			// If purchase init fails, onCreate returns early and the DCAgent report mode is never
			// set.
			return;
		}
		DCAgent.setReportMode(1); 
    }	
    @Override
    public void onResume() {
          super.onResume();
          DCAgent.onResume(this);
	}		
    
    //用户离开程序时，onPause() 和 onStop() 被执行 
    @Override
    public void onPause() { 
        super.onPause();
        DCAgent.onPause(this);
    } 
    
}
