/*
 * Enumerates the three outcomes of a friend request: pending, agree and refuse. Each carries a
 * display name, a numeric code from 0 to 2 and a Chinese description.
 */
package com.dravofen.tm.base;

/**
 * 好友申请的处理结果
 */
public enum ApplyResult {
	Apply("Apply", 0, "待处理"),
	Agree("Agree", 1, "同意"),
	Refuse("Refuse", 2, "拒绝");

	private String name;
	private int code;
	private String desc;

	private ApplyResult(String name, int code, String desc) {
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
