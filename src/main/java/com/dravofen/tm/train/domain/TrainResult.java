/*
 * Enumerates the final training result, Valid or Invalid, each with a name, a code of 1 or 2 and a
 * Chinese description.
 */
package com.dravofen.tm.train.domain;

/**
 * 最终培训结果
 */
public enum TrainResult {
	Valid("Valid", 1, "有效"),
	Invalid("Invalid", 2, "无效");

	private String name;
	private int code;
	private String desc;

	private TrainResult(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}
}
