/*
 * Lists the two genders, male with code 1 and female with code 2, each with a display text.
 */
package com.dravofen.model;

/**
 * 性别
 */
public enum GenderType {
	Male("Male", 1, "男"),
	Female("Female", 2, "女");

	private String name;
	private int code;
	private String desc;

	private GenderType(String name, int code, String desc) {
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
