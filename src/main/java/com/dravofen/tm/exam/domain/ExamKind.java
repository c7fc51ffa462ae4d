/*
 * Four exam kinds, each with a name string, an integer code from 1 to 4 and a label for display.
 */
package com.dravofen.tm.exam.domain;

/**
 * 考试种类
 */
public enum ExamKind {
	LL("LL", 1, "理论"),
	DC("DC", 2, "倒车"),
	CF("CF", 3, "侧方"),
	LK("LK", 4, "路考");

	private String name;
	private int code;
	private String desc;

	private ExamKind(String name, int code, String desc) {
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
