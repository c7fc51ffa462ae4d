/*
 * Lists two instant-messaging kinds with codes 1 and 2, each with a display text.
 */
package com.dravofen.model;

/**
 * 即时通信类型
 */
public enum ImType {
	QQ("QQ", 1, "QQ"),
	WeChat("WeChat", 2, "微信");

	private String name;
	private int code;
	private String desc;

	private ImType(String name, int code, String desc) {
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
