// Stand-in for the billing SDK aggregator: a channel's exit result (no member is called).
package com.daqu.sdk.control.sdk;

public interface SDKIFaceExitCallBack {
}
