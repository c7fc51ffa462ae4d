/*
 * Enumerates the year, quarter and month statistics periods with codes 1 to 3. A code is therefore
 * never equal to the constant's ordinal.
 */
package com.dravofen.tm.base;

/**
 * 统计周期：年、季度、月
 */
public enum StatPeriodType {
	Year("Year", 1, "年"),
	Quarter("Quarter", 2, "季度"),
	Month("Month", 3, "月");

	private String name;
	private int code;
	private String desc;

	private StatPeriodType(String name, int code, String desc) {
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
