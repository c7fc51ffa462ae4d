/*
 * Two fee kinds, Charge (code 1) and Refund (code 2), each carrying a name text, a numeric code
 * and a Chinese label.
 */
package com.dravofen.tm.base.domain;

/**
 * 收费种类
 */
public enum ChargeKind {
	Charge("Charge", 1, "收费"),
	Refund("Refund", 2, "退费");

	private String name;
	private int code;
	private String desc;

	private ChargeKind(String name, int code, String desc) {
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
