/*
 * Static bridge through which the game asks for payment, exit and popup data. The Activity given
 * to setActivity is shared static state that pay, ExitGame, DianXinExit and ShowAD need before
 * use, and they post their work to its UI thread. Instance creates one shared object on first use,
 * without locking.
 */
package com.zenbevio.util;

import android.app.Activity;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

import com.daqu.sdk.control.SDKControl;
import com.util.GameLog;

public class AndroidUtil {
	static Activity activity;
	public void setActivity(Activity pActivity){
		activity= pActivity;
	}
	
	/**
	 * Created when the class loads, so it is bound to the looper of the thread that loads the
	 * class, and the delayed finish runs there.
	 */
	static Handler handle = new Handler();

	private static AndroidUtil s_Instance = null;

	/**
	 * cbName is not used; both overloads return the same instance.
	 */
	public static AndroidUtil Instance(String cbName) {
		if (s_Instance == null) {
			s_Instance = new AndroidUtil();
		}
		return s_Instance;
	}

	public static AndroidUtil Instance() {
		if (s_Instance == null) {
			s_Instance = new AndroidUtil();
		}
		return s_Instance;
	}

	/**
	 * A repeat call within 1.5 s is dropped but payCode is still returned, so the return value
	 * does not show whether a payment started.
	 */
	public static String pay(final String payCode,final String orderid) {
		GameLog.d("payCode====="+payCode);
        if (!isFastClick()) {  
			activity.runOnUiThread(new Runnable(){
				public void run(){
					SDKControl.pay(payCode, "");
				}
			});
        }  
		return payCode;  
	}
	private static long mLastClickTime;
	
	/**
	 * Example: calls at 1000 and 2000 ms give a gap of 1000, below 1500, so the second returns
	 * true and mLastClickTime stays 1000; a call at 2600 then passes. A gap of zero or less is not
	 * counted as fast.
	 */
	public static boolean isFastClick() { 
	    long time = System.currentTimeMillis(); 
	    long timeD = time - mLastClickTime; 
	    if ( 0 < timeD && timeD < 1500) { 
	        return true; 
	    }     
	    mLastClickTime = time; 
	    return false; 
	}
	
	public static String ExitGame() {
		GameLog.d("===========exit-----------");
		activity.runOnUiThread(new Runnable(){
			public void run(){
				GameLog.d("===========exit1111-----------");
			}
		});
		return "0";
	}
	
	public static void DianXinExit(){
			GameLog.d("===========exit2222-----------");
			
			// Operator 1 shows the GameInterface exit prompt on the UI thread; otherwise the
			// activity finishes after 500 ms. Both paths end in System.exit(0) after that delay.
			if(SDKControl.getNetOperator(activity) == 1){
			activity.runOnUiThread(new Runnable() {							
				public void run(){	
				GameLog.d("===========exit2222sss-----------");
				GameInterface.exit(activity, new GameInterface.GameExitCallback() {
					public void onConfirmExit() {
						GameLog.d("===========exit2222sssssssss-----------");
						handle.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								activity.finish();
								System.exit(0);
							}
						},500);
					}

					public void onCancelExit() {

					}
				});
			 }
			});
			} else {
				handle.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						activity.finish();
						System.exit(0);
					}
				},500);
			}
	}
	public void ShowAD(final String index){
		GameLog.d("---------------coem in ShowAD,index:"+index);
       activity.runOnUiThread(new Runnable(){
			public void run(){	
        switch(index){
        case "1":
        	break;
        }
			}
        });
       }
	public String GetReviveCodeControl(){
		GameLog.d("=========>come in GetReviveCodeControl:");
		// Returns "0" when popup entity 8 is missing, disabled or has no data; otherwise it
		// returns that entity's data string.
		if(SDKControl.getPopupEntity(8)==null){
			GameLog.d("GetReviveCodeControl qqq"+SDKControl.getPopupEntity(8));
			return "0";
		}
		if(SDKControl.getPopupEntity(8).isDisabled()){
			GameLog.d("GetReviveCodeControl isDisabled is true");
			return "0";
		}else{
		if(SDKControl.getPopupEntity(8).getData()==null){
			GameLog.d("GetReviveCodeControl is null");
			return "0";
		}
		GameLog.d("GetReviveCodeControl : "+SDKControl.getPopupEntity(8).getData());
		return SDKControl.getPopupEntity(8).getData();
		}
	}
	public String GetBuyCodeRecode(){
		GameLog.d("=========>come in GetBuyCodeRecode:");
		return "0";
	}
}
