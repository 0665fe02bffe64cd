// Stand-in for the billing SDK aggregator: the pay results it hands to the game.
package com.daqu.sdk.control;

public interface ISDKResultCallBack {
	void doSuccess(String payCode);

	void doFail(String payCode, String msg);

	void doCancel(String payCode);

	void doConfigSuccess();
}
