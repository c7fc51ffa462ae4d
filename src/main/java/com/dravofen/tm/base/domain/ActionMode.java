/*
 * Enumerates how an exam score entered the system: manual entry with code 1 or sync with code 2,
 * each with a display description.
 */
package com.dravofen.tm.base.domain;

/**
 * 考试成绩的操作方式
 */
public enum ActionMode {
	Manual("Manual", 1, "手工录入"),
	Sync("Sync", 2, "同步");

	private String name;
	private int code;
	private String desc;

	private ActionMode(String name, int code, String desc) {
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
