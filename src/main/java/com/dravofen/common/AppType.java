/*
 * Declares the single application kind, SCHOOL, with code 1 and a display text, so values() has
 * one entry.
 */
package com.dravofen.common;

/**
 * 应用类型
 */
public enum AppType {
	SCHOOL("SCHOOL", 1, "驾校端");

	private String name;
	private int code;
	private String desc;

	private AppType(String name, int code, String desc) {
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
