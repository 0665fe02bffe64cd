// Stand-in for the Xiaomi game center SDK, a sign-in and billing service: its login and pay
// dialogs answer with the SDK's result codes. Pay answers unpaid unless a test sets paid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
	/** Set by tests alone: Pay then answers paid. */
	public static boolean paid = false;
	private static MiAppInfo sAppInfo;
	private static final MiCommplatform sInstance = new MiCommplatform();

	public static void Init(Context context, MiAppInfo appInfo) {
		sAppInfo = appInfo;
	}

	public static MiCommplatform getInstance() {
		return sInstance;
	}

	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		if (sAppInfo == null) {
			listener.finishLoginProcess(-102, null);
			return;
		}
		new AlertDialog.Builder(activity).setTitle("Xiaomi").setMessage("Log in to Xiaomi?").setCancelable(false)
				.setPositiveButton("Login", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The account here is made up from the clock and a random UUID, unlike the
						// Xiaomi SDK, which returns the account of the user who signed in.
						listener.finishLoginProcess(0,
								new MiAccountInfo(System.currentTimeMillis(), UUID.randomUUID().toString()));
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.finishLoginProcess(-12, null);
					}
				}).show();
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
		new AlertDialog.Builder(activity).setTitle("Xiaomi").setMessage("Buy " + buyInfo + "?").setCancelable(false)
				.setPositiveButton("Pay", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.finishPayProcess(paid ? 0 : -18003);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.finishPayProcess(-18004);
					}
				}).show();
	}
}
