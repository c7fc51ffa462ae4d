/*
 * Lists two visibility levels, PUBLIC with code 1 and PRIVATE with code 2, each with a display
 * text; MessageTemplate stores one in its kind field.
 */
package com.dravofen.model;

/**
 * 公开范围
 */
public enum SecurityLevel {
	PUBLIC("PUBLIC", 1, "公开"),
	PRIVATE("PRIVATE", 2, "私有");

	private String name;
	private int code;
	private String desc;

	private SecurityLevel(String name, int code, String desc) {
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
