// Stand-in for the billing SDK aggregator: a popup entity of the settings.
package com.daqu.sdk.control.data;

public class PopupEntity {
	private final boolean disabled;
	private final String data;

	public PopupEntity(boolean disabled, String data) {
		this.disabled = disabled;
		this.data = data;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public String getData() {
		return data;
	}
}
