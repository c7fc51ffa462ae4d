/*
 * Enumerates the three choices for filtering students by expiry, yes, no or unlimited, with codes
 * 1 to 3 and Chinese descriptions.
 */
package com.dravofen.tm.reg.domain;

/**
 * 学员是否过期（查询条件）
 */
public enum StudentExpired {
	Y("Y", 1, "是"),
	N("N", 2, "否"),
	Unlimited("Unlimited", 3, "无限制");

	private String name;
	private int code;
	private String desc;

	private StudentExpired(String name, int code, String desc) {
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
