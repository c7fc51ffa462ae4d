/*
 * Enumerates two kinds of coach, ZY and GK, each with a matching name, a code of 1 or 2 and a
 * Chinese description.
 */
package com.dravofen.tm.hr.domain;

/**
 * 教练的性质
 */
public enum CoachKind {
	ZY("ZY", 1, "自营"),
	GK("GK", 2, "挂靠");

	private String name;
	private int code;
	private String desc;

	private CoachKind(String name, int code, String desc) {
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
