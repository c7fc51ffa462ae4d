/*
 * Enumerates the three handover states of a charge journal, not handed over, handing over and
 * received, with codes 1 to 3.
 */
package com.dravofen.tm.base;

/**
 * 收费日记账的移交状态
 */
public enum TransferProgress {
	NT("NT", 1, "未移交"),
	TI("TI", 2, "移交中"),
	R("R", 3, "已接收");

	private String name;
	private int code;
	private String desc;

	private TransferProgress(String name, int code, String desc) {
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
