/*
 * Enumerates the two audit types with codes 1 and 2, each carrying a name and a Chinese
 * description.
 */
package com.dravofen.tm.exam.domain;

/**
 * 审核类型
 */
public enum AuditType {
	KB("KB", 1, "考办审核"),
	YG("YG", 2, "运管审核");

	private String name;
	private int code;
	private String desc;

	private AuditType(String name, int code, String desc) {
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
