// Stand-in for the billing SDK aggregator: reads its settings (sdk.properties on the class path),
// starts the channel and hands it the pay points.
package com.daqu.sdk.control;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.daqu.sdk.control.data.ConsumeCodeEntity;
import com.daqu.sdk.control.data.PopupEntity;
import com.daqu.sdk.control.data.SdkEntity;
import com.daqu.sdk.control.sdk.SDKIFaceCallBack;
import com.daqu.sdk.control.sdk.SdkIFace;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

public final class SDKControl {
	private static final String TAG = "SDKControl";
	private static final Properties SETTINGS = new Properties();
	private static Activity sActivity;
	private static SdkIFace sSdk;

	static {
		try (InputStream in = SDKControl.class.getClassLoader().getResourceAsStream("sdk.properties")) {
			SETTINGS.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("sdk.properties", e);
		}
	}

	public static void init(Activity activity, SdkIFace sdk, final ISDKResultCallBack callBack) {
		sActivity = activity;
		sSdk = sdk;
		sdk.init(activity, new SdkEntity(SETTINGS.getProperty("mi.appId"), SETTINGS.getProperty("mi.appKey")),
				new SDKIFaceCallBack() {
					public void doSuccess(int sdkId, String key) {
						callBack.doSuccess(key);
					}

					public void doCancel(int sdkId, String key) {
						callBack.doCancel(key);
					}

					public void doFail(int sdkId, String key, String msg) {
						callBack.doFail(key, msg);
					}
				});
		callBack.doConfigSuccess();
		sdk.sdkLogin(new ISDKLoginCallBack() {
			public void result(int code, Object info, String msg) {
				Log.i(TAG, "login " + code + ": " + msg);
			}
		});
	}

	/** Hands the channel the pay point of payCode: "code,price in fen" in the settings, or null. */
	public static void pay(String payCode, String extra) {
		String point = SETTINGS.getProperty("pay." + payCode);
		if (point == null) {
			sSdk.doBilling(null);
		} else {
			String[] parts = point.split(",");
			sSdk.doBilling(new ConsumeCodeEntity(payCode, parts[0], Integer.parseInt(parts[1])));
		}
	}

	/** The popup entity of index, "disabled[,data]" in the settings, or null. */
	public static PopupEntity getPopupEntity(int index) {
		String entity = SETTINGS.getProperty("popup." + index);
		if (entity == null) {
			return null;
		}
		String[] parts = entity.split(",", 2);
		return new PopupEntity(Boolean.parseBoolean(parts[0]), parts.length > 1 ? parts[1] : null);
	}

	/** 1 on a China Mobile SIM, else 0. */
	public static int getNetOperator(Context context) {
		String operator = telephony(context).getSimOperator();
		return Arrays.asList("46000", "46002", "46004", "46007", "46008").contains(operator) ? 1 : 0;
	}

	public static String getImsi() {
		return telephony(sActivity).getSubscriberId();
	}

	public static String getImei() {
		return telephony(sActivity).getDeviceId();
	}

	public static int getAppId() {
		return Integer.parseInt(SETTINGS.getProperty("appId"));
	}

	public static int getProjectId() {
		return Integer.parseInt(SETTINGS.getProperty("projectId"));
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
