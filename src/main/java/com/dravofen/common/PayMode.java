/*
 * Lists three payment modes, cash, transfer and card, with codes 1 to 3 and a display text each.
 */
package com.dravofen.common;

/**
 * 支付方式：现金，转账等
 */
public enum PayMode {
	Cash("Cash", 1, "现金"),
	Transfer("Transfer", 2, "转账"),
	Card("Card", 3, "刷卡");

	private String name;
	private int code;
	private String desc;

	private PayMode(String name, int code, String desc) {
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
