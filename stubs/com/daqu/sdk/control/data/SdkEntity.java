// Stand-in for the billing SDK aggregator: a channel's app id and key from the settings.
package com.daqu.sdk.control.data;

public class SdkEntity {
	private final String appId;
	private final String appKey;

	public SdkEntity(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}
}
