/*
 * Enumerates two student grouping modes, Default and Assign, each with a name equal to its
 * constant, a code of 1 or 2, and a Chinese description.
 */
package com.dravofen.tm.train.domain;

/**
 * 分组模式：默认分组或指定分组
 */
public enum StudentGroupMode {
	Default("Default", 1, "默认分组"),
	Assign("Assign", 2, "指定分组");

	private String name;
	private int code;
	private String desc;

	private StudentGroupMode(String name, int code, String desc) {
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
