/*
 * Two ways an exam reservation is made, by the school or by the student, each with a name, a code
 * of 1 or 2, and a label.
 */
package com.dravofen.tm.exam.domain;

/**
 * 考试预约方式
 */
public enum ReserveType {
	School("School", 1, "驾校预约"),
	Self("Self", 2, "自主预约");

	private String name;
	private int code;
	private String desc;

	private ReserveType(String name, int code, String desc) {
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
