// Stand-in for the billing SDK aggregator: what a pay channel implements.
package com.daqu.sdk.control.sdk;

import android.content.Context;

import com.daqu.sdk.control.ISDKLoginCallBack;
import com.daqu.sdk.control.data.ConsumeCodeEntity;
import com.daqu.sdk.control.data.SdkEntity;

public interface SdkIFace {
	int getSdkId();

	void init(Context context, SdkEntity sdkEntity, SDKIFaceCallBack callBack);

	void sdkLogin(ISDKLoginCallBack loginCallBack);

	void doBilling(ConsumeCodeEntity consumeCodeEntity);

	void doExit();

	void doMore();

	boolean doMute();

	void doPause();

	void doResume();

	boolean doExitGame(Context context, SDKIFaceExitCallBack exitCallBack);
}
