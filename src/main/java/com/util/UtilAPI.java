/*
 * Holds a shared Activity reference and turns SDK popup entries into short status strings for the
 * game side. Each lookup fetches the entry from SDKControl by index and returns a disabled value
 * when the entry is missing, disabled or has no data; otherwise the entry's data is returned, with
 * a prefix in the popup-data case.
 */
package com.util;

import android.app.Activity;

import com.daqu.sdk.control.SDKControl;

import java.util.Random;

public class UtilAPI {
	public static Activity UnityActivity = null;
	private static UtilAPI sInstance = null;
	
	public static UtilAPI Instance(){
		if(sInstance == null){
			sInstance = new UtilAPI();
		}
		return sInstance;
	}
	public static Activity getUnityActivity() {
        return UnityActivity;
    }
	public static void setUnityActivity(Activity  main) {
		UnityActivity = main;
    }

	/**
	 * Returns "0-0" when the entry is unavailable and "1-" plus the data otherwise, so data "4"
	 * gives "1-4".
	 */
	public static String getPopupEntityData(int index) {
		GameLog.d("=========>getPopupEntityData:" +index+","+ (SDKControl
				.getPopupEntity(index) == null ? null : SDKControl
				.getPopupEntity(index).getData()));
		if (SDKControl.getPopupEntity(index)==null) {
			GameLog.d("qqq"+String
					.valueOf(SDKControl.getPopupEntity(index)));
			return "0-0";
		} else if (SDKControl.getPopupEntity(index).isDisabled()) {
			GameLog.d("isDisabled is true");
			return "0-0";
		} else if (SDKControl.getPopupEntity(index).getData() == null) {
			GameLog.d("getData is null");
			return "0-0";
		} else {
			String data = SDKControl.getPopupEntity(index).getData();
			GameLog.d("getPopupEntityData :"+index+" ,data:" + data);
			// 获取index 2和index 6的值 0~50随机返回3，大于50返回5；否则返回原值；
			if (index == 2 || index == 6) {
				// k lies in 1 to 100, so values up to 50 give "1-3" about half the time; the SDK
				// data string is not used for these two indexes.
				int k = 1 + new Random().nextInt(100);
				int randomClick = 50;
				GameLog.d("===========>getPopupEntityData index： " + index
						+ ",k:" + k + ",randomClick:" + randomClick);
				if (k <= randomClick) {
					return "1-3";
				} else {
					return "1-5";
				}
			}
			return "1-" + data;
		}
	}
	
	/**
	 * Same checks, but for entry 7 only, returning "0" or the raw data with no prefix.
	 */
	public static String getButtonControl() {
		GameLog.d("=========>getButtonControl:");
		if (SDKControl.getPopupEntity(7) == null) {
			GameLog.d("getButtonControl qqq"+String
					.valueOf(SDKControl.getPopupEntity(7)));
			return "0";
		} else if (SDKControl.getPopupEntity(7).isDisabled()) {
			GameLog.d("getButtonControl isDisabled is true");
			return "0";
		} else if (SDKControl.getPopupEntity(7).getData() == null) {
			GameLog.d("getButtonControl is null");
			return "0";
		} else {
			GameLog.d("getButtonControl : " +  SDKControl
					.getPopupEntity(7).getData());
			return SDKControl
					.getPopupEntity(7).getData();
		}
	}

}
