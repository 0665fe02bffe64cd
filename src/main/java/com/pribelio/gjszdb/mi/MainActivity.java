/*
 * Registers the activity with UtilAPI and AndroidUtil before SDKControl.init starts the Xiaomi
 * channel, so both already hold it while init runs. OrderListener is the ISDKResultCallBack that
 * takes pay results, and the tests expect the Xiaomi login dialog as soon as setup ends.
 */
package com.pribelio.gjszdb.mi;

import android.os.Bundle;

import com.daqu.sdk.control.SDKControl;
import com.plugin.Channel.SdkXiaoMi;
import com.unity3d.player.UnityPlayerActivity;
import com.util.UtilAPI;
import com.zenbevio.util.AndroidUtil;
import com.zenbevio.util.OrderListener;

/**
 * The game's activity: hands itself to the plug-in and starts the SDK with the Xiaomi channel.
 */
public class MainActivity extends UnityPlayerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UtilAPI.setUnityActivity(this);
		AndroidUtil.Instance().setActivity(this);
		SDKControl.init(this, new SdkXiaoMi(), new OrderListener());
	}
}
