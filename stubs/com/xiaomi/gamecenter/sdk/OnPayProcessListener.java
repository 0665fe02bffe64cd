// Stand-in for the Xiaomi game center SDK: the pay result.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
