/*
 * Enumerates the two pickup modes for a service item. Codes start at 1, so each code is one more
 * than the constant's ordinal.
 */
package com.dravofen.tm.base;

/**
 * 服务项目的领取方式
 */
public enum ServiceGetMode {
	SelfTake("SelfTake", 1, "自取"),
	Mail("Mail", 2, "邮寄");

	private String name;
	private int code;
	private String desc;

	private ServiceGetMode(String name, int code, String desc) {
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
