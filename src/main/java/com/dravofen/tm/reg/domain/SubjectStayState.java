/*
 * Enumerates three states for how long a student has stayed on a subject, with codes starting at 0
 * for normal, plus a name and a Chinese description.
 */
package com.dravofen.tm.reg.domain;

/**
 * 学员科目驻留状态
 */
public enum SubjectStayState {
	Normal("Normal", 0, "正常"),
	Expire("Expire", 1, "即将到期"),
	Overdue("Overdue", 2, "已超期");

	private String name;
	private int code;
	private String desc;

	private SubjectStayState(String name, int code, String desc) {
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
