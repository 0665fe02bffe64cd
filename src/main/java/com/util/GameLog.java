/*
 * Sends messages to the Android warning log only while the switch is on.
 */
package com.util;

import android.util.Log;

public class GameLog {
	//构建控制台日志开关
	private static boolean  isOpen=false;
	
	private static String TAG = "GAME";

	public static void d(String string) {
		if (isOpen) {
			Log.w(TAG, string);
		}
	}
}
