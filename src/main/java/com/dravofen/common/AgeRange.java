/*
 * Lists the two age bands, each with a name equal to its identifier, a code of 1 or 2 and a
 * display text giving the range in years.
 */
package com.dravofen.common;

/**
 * 限制年龄段
 */
public enum AgeRange {
	Normal("Normal", 1, "18-60周岁"),
	Elder("Elder", 2, "60-70周岁");

	private String name;
	private int code;
	private String desc;

	private AgeRange(String name, int code, String desc) {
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
