/*
 * Enumerates two physical examination outcomes, Pass and Fail, each with a name equal to its
 * constant, a code of 1 or 2, and a Chinese description.
 */
package com.dravofen.tm.reg.domain;

/**
 * 体检结果
 */
public enum PhysicalExaminationResult {
	Pass("Pass", 1, "合格"),
	Fail("Fail", 2, "不合格");

	private String name;
	private int code;
	private String desc;

	private PhysicalExaminationResult(String name, int code, String desc) {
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
