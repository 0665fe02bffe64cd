// Stand-in for the billing SDK aggregator: a channel's login result.
package com.daqu.sdk.control;

public interface ISDKLoginCallBack {
	void result(int code, Object info, String msg);
}
