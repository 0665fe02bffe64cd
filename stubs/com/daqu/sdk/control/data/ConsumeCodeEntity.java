// Stand-in for the billing SDK aggregator: a pay point of the settings.
package com.daqu.sdk.control.data;

public class ConsumeCodeEntity {
	private final String key;
	private final String code;
	private final int feeNum;

	/**
	 * @param key the pay code
	 * @param code the channel's product code, or "0" to pay by price
	 * @param feeNum the price in fen
	 */
	public ConsumeCodeEntity(String key, String code, int feeNum) {
		this.key = key;
		this.code = code;
		this.feeNum = feeNum;
	}

	public String getKey() {
		return key;
	}

	public String getCode() {
		return code;
	}

	public int getFeeNum() {
		return feeNum;
	}
}
