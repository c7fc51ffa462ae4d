/*
 * Enumerates the two kinds of charge transfer, income and expense, each carrying a name equal to
 * its constant, a numeric code (1 or 2) and a Chinese description.
 */
package com.dravofen.tm.finance.domain;

/**
 * 收支移交的种类
 */
public enum ChargeTransferKind {
	Income("Income", 1, "收入"),
	Expense("Expense", 2, "支出");

	private String name;
	private int code;
	private String desc;

	private ChargeTransferKind(String name, int code, String desc) {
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
