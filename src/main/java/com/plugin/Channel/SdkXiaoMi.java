/*
 * Connects the MiCommplatform login and payment library to the SdkIFace contract. init stores the
 * context and the bill callback, reads device and project identifiers from SDKControl, and starts
 * the library when an app id is given. Billing and lifecycle requests are posted as Messages to an
 * IAPHandler created in init, so the library is called on that handler's thread. A purchase goes
 * ahead only after a login has set the static loginSuccessStatus flag. Payment results from
 * OnPayProcessListener are forwarded to the SDKIFaceCallBack, tagged with KEY_ID.
 */
package com.plugin.Channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;

import com.daqu.sdk.control.ISDKLoginCallBack;
import com.daqu.sdk.control.SDKControl;
import com.daqu.sdk.control.data.ConsumeCodeEntity;
import com.daqu.sdk.control.data.SdkEntity;
import com.daqu.sdk.control.sdk.SDKIFaceCallBack;
import com.daqu.sdk.control.sdk.SDKIFaceExitCallBack;
import com.daqu.sdk.control.sdk.SdkIFace;
import com.util.GameLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/**
 * 小米SDK接入类
 * 
 */
public final class SdkXiaoMi implements SdkIFace {

	/**
	 * TAG
	 */
	public static final String TAG = "SDK-XIAOMI";

	/**
	 * SDK ID
	 */
	public static final int KEY_ID = 12;

	/**
	 * 开始计费码
	 */
	public static final int START_PAY = 10000;

	/**
	 * 回调接口
	 */
	private SDKIFaceCallBack mCallBack;

	/**
	 * CONTEXT
	 */
	private Context mContext;

	/**
	 * IAP
	 */
	private IAPHandler mHandler;

	/**
	 * SDK_LOGIN_CALLBACK
	 */
	private ISDKLoginCallBack loginCallBack;

	/**
	 * IMSI
	 */
	private static String imsi = null;

	/**
	 * IMEI
	 */
	private static String imei = null;

	/**
	 * APP_ID
	 */
	private static int appId = 0;

	/**
	 * PRJECT_ID
	 */
	private static int projectId = 0;

	/**
	 * 标识小米账号是否登录成功
	 */
	private static boolean loginSuccessStatus = false;

	@Override
	public int getSdkId() {
		return KEY_ID;
	}

	/**
	 * The purchase is queued on the handler, not run inline, so init must have run first: mHandler
	 * is null until init creates it.
	 */
	@Override
	public void doBilling(ConsumeCodeEntity consumeCodeEnety) {

		Message message = Message.obtain();
		message.what = START_PAY;
		message.obj = consumeCodeEnety;
		mHandler.sendMessage(message);

	}

	@Override
	public void doExit() {
		Message message = Message.obtain();
		message.what = IAPHandler.EXIT;
		mHandler.sendMessage(message);
	}

	@Override
	public void doMore() {
		Message message = Message.obtain();
		message.what = IAPHandler.MORE;
		mHandler.sendMessage(message);
	}

	/**
	 * Always reports true and checks no state.
	 */
	@Override
	public boolean doMute() {
		return true;
	}

	@Override
	public void doPause() {
		Message message = Message.obtain();
		message.what = IAPHandler.PAUSE;
		mHandler.sendMessage(message);
	}

	@Override
	public void doResume() {
		Message message = Message.obtain();
		message.what = IAPHandler.RESUME;
		mHandler.sendMessage(message);
	}

	/**
	 * Handler,计费状态信息
	 * 
	 */
	@SuppressLint("HandlerLeak")
	private class IAPHandler extends Handler {

		/**
		 * 暂停码
		 */
		private static final int PAUSE = 20000;

		/**
		 * 恢复码
		 */
		private static final int RESUME = 20001;

		/**
		 * MORE
		 */
		private static final int MORE = 20002;

		/**
		 * EXIT
		 */
		private static final int EXIT = 20003;

		/**
		 * Only the START_PAY branch does work here: it checks the entity, requires a login, builds
		 * the order and calls miUniPay.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case START_PAY:

				final ConsumeCodeEntity consumeCodeEnety = (ConsumeCodeEntity) msg.obj;
				// With no entity there is no key to report, so the literal "NULL" is used as the
				// key.
				if (consumeCodeEnety == null) {
					mCallBack.doFail(KEY_ID, "NULL", "payKey is NULL!");
					return;
				}

				// The purchase is not kept for later: it fails right away and a login starts, so
				// the caller must ask to buy again once the login has finished.
				if (!loginSuccessStatus) {
					mCallBack.doFail(KEY_ID, consumeCodeEnety.getKey(),
							"need login!");
					doSdkLogin(mContext, loginCallBack);
					return;
				}

				// appExt joins nine dash-separated fields, for example
				// SDK-12-imsi-imei-appId-projectId-key-code-feeNum; a null imsi or imei is written
				// as "null" by StringBuffer.append.
				StringBuffer appExt = new StringBuffer();
				appExt.append("SDK");
				appExt.append("-");
				appExt.append(KEY_ID);
				appExt.append("-");
				appExt.append(imsi);
				appExt.append("-");
				appExt.append(imei);
				appExt.append("-");
				appExt.append(appId);
				appExt.append("-");
				appExt.append(projectId);
				appExt.append("-");
				appExt.append(consumeCodeEnety.getKey());
				appExt.append("-");
				appExt.append(consumeCodeEnety.getCode());
				appExt.append("-");
				appExt.append(consumeCodeEnety.getFeeNum());

				MiBuyInfo miBuyInfo = new MiBuyInfo();
				// Each attempt gets a new random UUID as its order id, so a retry never reuses
				// one.
				miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
				miBuyInfo.setCpUserInfo(appExt.toString());
				String productCode = consumeCodeEnety.getCode();
				// A null or "0" product code means paying by amount; feeNum is divided by 100 with
				// integer division, so 250 gives 2, and any value below 100 leaves the amount
				// unset.
				if (null == productCode || "0".equals(productCode)) {
					// 使用价格进行支付
					if (consumeCodeEnety.getFeeNum() >= 100) {
						miBuyInfo.setAmount(consumeCodeEnety.getFeeNum() / 100);
					}
				} else {
					// 使用productCode进行支付
					miBuyInfo.setProductCode(consumeCodeEnety.getCode());
					// Buying by product code always buys a count of one.
					miBuyInfo.setCount(1);
				}

				// mContext is cast to Activity, so init must have been passed an Activity or this
				// throws ClassCastException.
				MiCommplatform.getInstance().miUniPay((Activity) mContext,
						miBuyInfo, new OnPayProcessListener() {
							@Override
							public void finishPayProcess(int code) {
								// Code 0 reports success and -18004 reports cancel; every other
								// code, including -18003 and -18006, calls doFail with the entity
								// key as both key and message.
								switch (code) {
								// 支付成功
								case 0:
									mCallBack.doSuccess(KEY_ID,
											consumeCodeEnety.getKey());
									break;
								// 取消支付
								case -18004:
									mCallBack.doCancel(KEY_ID,
											consumeCodeEnety.getKey());
									break;
								case -18003:
									mCallBack.doFail(KEY_ID,
											consumeCodeEnety.getKey(),
											consumeCodeEnety.getKey());
									break;
								case -18006:
									mCallBack.doFail(KEY_ID,
											consumeCodeEnety.getKey(),
											consumeCodeEnety.getKey());
									break;
								default:
									mCallBack.doFail(KEY_ID,
											consumeCodeEnety.getKey(),
											consumeCodeEnety.getKey());
									break;
								}
							}
						});
				break;
			}
		}
	}

	/**
	 * INITCHANNEL
	 * 
	 */
	public SdkXiaoMi() {

	}

	/**
	 * The callback is stored so that a purchase made before login can start a login that reports
	 * to the same callback.
	 */
	@Override
	public void sdkLogin(ISDKLoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
		doSdkLogin(mContext, loginCallBack);
	}

	/**
	 * 初始化SDK
	 * 
	 * @param context
	 *            CONTEXT
	 * @param sdkEnety
	 *            SDK
	 * @param billCallBack
	 *            SDK_BILL_CALLBACK
	 */
	@Override
	public void init(Context context, SdkEntity sdkEnety,
			SDKIFaceCallBack billCallBack) {
		// Every other method uses the context, callback and handler set here, so init must be
		// called before any of them.
		mContext = context;
		mCallBack = billCallBack;
		mHandler = new IAPHandler();

		// The identifiers are read once here and then reused in every appExt string.
		initData();

		// 初始化小米SDK
		if (sdkEnety.getAppId() != null && !"0".equals(sdkEnety.getAppId())) {
			MiAppInfo appInfo = new MiAppInfo();
			appInfo.setAppId(sdkEnety.getAppId());
			appInfo.setAppKey(sdkEnety.getAppKey());
			MiCommplatform.Init(context, appInfo);
		}
	}

	/**
	 * InitData
	 * 
	 */
	private static void initData() {
		// These are static fields, so calling init on a second instance overwrites them for all
		// instances.
		imsi = SDKControl.getImsi();
		imei = SDKControl.getImei();
		appId = SDKControl.getAppId();
		projectId = SDKControl.getProjectId();
	}

	/**
	 * 执行登录
	 * 
	 * @param context
	 *            CONTEXT
	 * @param loginCallBack
	 *            SDK_LOGIN_CALLBACK
	 */
	private void doSdkLogin(Context context,
			final ISDKLoginCallBack loginCallBack) {
		// Only code 0 sets loginSuccessStatus, and no code here sets it back to false, so after
		// one success every later purchase skips the login step; accountInfo is read only in the
		// success case.
		MiCommplatform.getInstance().miLogin((Activity) context,
				new OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code,
							MiAccountInfo accountInfo) {

						// Codes not listed below keep this default message.
						String msg = "DEFAULT 登录失败";
						switch (code) {

						case 0:
							loginSuccessStatus = true;
							long uid = accountInfo.getUid();
							String sessionId = accountInfo.getSessionId();
							msg = "登陆成功,UID:" + uid + " session:"
									+ sessionId;
							GameLog.d("login:" + msg);
							break;
						case -102:
							msg = "登陆失败";
							GameLog.d("login:" + msg);
							break;
						case -12:
							msg = "取消登录";
							GameLog.d("login:" + msg);
							break;
						case -18006:
							msg = "登录操作正在进行中....";
							GameLog.d("login:" + msg);
							break;
						}

						// The callback gets the raw code and accountInfo for every outcome, not
						// only for success.
						if (loginCallBack != null) {
							loginCallBack.result(code, accountInfo, msg);
							GameLog.d("login:  is  loginCallBack null");
						}
					}
				});
	}

	/**
	 * doExitGame
	 *
	 */
	@Override
	public boolean doExitGame(Context context, SDKIFaceExitCallBack exitCallBack) {
		// Always returns false and does not use its arguments.
		return false;
	}

	/**
	 * When SDKControl.getNetOperator returns 1, GameInterface shows an exit prompt and the process
	 * ends only on confirm, while cancel does nothing; for any other value the activity finishes
	 * and System.exit(0) runs at once.
	 */
	public static void exitGame(final Activity activity) {
		if (SDKControl.getNetOperator(activity) == 1) {
			GameInterface.exit(activity, new GameInterface.GameExitCallback() {

				public void onCancelExit() {

				}

				public void onConfirmExit() {
					activity.finish();
					System.exit(0);
				}

			});
		} else {
			activity.finish();
			System.exit(0);
		}

	}
}
