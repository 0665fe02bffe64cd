/*
 * Passes payment results to Unity by calling PayListener on the PayControl object: the pay code on
 * success, and "0" on cancel or failure. cbMethod is stored and logged, but these sends use the
 * fixed method name.
 */
package com.zenbevio.util;

import com.daqu.sdk.control.ISDKResultCallBack;
import com.unity3d.player.UnityPlayer;
import com.util.GameLog;

public class OrderListener implements ISDKResultCallBack {
	
	public String cbMethod= "OnPayResult";
	
	public void setCbMethod(String method){
		cbMethod = method;
		GameLog.d("set order callback method : "+cbMethod);
	}

	public void doCancel(String paycode) {
		UnityPlayer.UnitySendMessage("PayControl", "PayListener", "0");
		GameLog.d("order Cancel : "+paycode);
	}

	public void doConfigSuccess() {

	}

	public void doFail(String paycode,String msg) {
		UnityPlayer.UnitySendMessage("PayControl", "PayListener", "0");
		GameLog.d("code : "+paycode+", order error : "+msg);
	}
	public void doSuccess(String paycode) {
		UnityPlayer.UnitySendMessage("PayControl", "PayListener", paycode);
		GameLog.d("order Sucess : "+paycode);
	}
}
