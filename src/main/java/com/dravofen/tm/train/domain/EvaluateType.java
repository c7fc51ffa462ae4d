/*
 * Enumerates three training ratings, good, neutral and bad, with codes 1 to 3, a name and a
 * Chinese description.
 */
package com.dravofen.tm.train.domain;

/**
 * 培训评价
 */
public enum EvaluateType {
	Good("Good", 1, "好评"),
	Normal("Normal", 2, "中评"),
	Bad("Bad", 3, "差评");

	private String name;
	private int code;
	private String desc;

	private EvaluateType(String name, int code, String desc) {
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
