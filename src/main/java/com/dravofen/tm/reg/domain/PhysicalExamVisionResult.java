/*
 * Enumerates two vision test modes, Naked and Correction, each carrying a name equal to its
 * constant, a code of 1 or 2, and a Chinese description.
 */
package com.dravofen.tm.reg.domain;

/**
 * 视力检查方式
 */
public enum PhysicalExamVisionResult {
	Naked("Naked", 1, "裸眼"),
	Correction("Correction", 2, "矫正");

	private String name;
	private int code;
	private String desc;

	private PhysicalExamVisionResult(String name, int code, String desc) {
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
