// Stand-in for the billing SDK aggregator: a channel's pay results.
package com.daqu.sdk.control.sdk;

public interface SDKIFaceCallBack {
	void doSuccess(int sdkId, String key);

	void doCancel(int sdkId, String key);

	void doFail(int sdkId, String key, String msg);
}
