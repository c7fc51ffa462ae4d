/*
 * Enumerates audit items with codes 1 to 5: class enrolment plus four stages, each carrying a name
 * and a Chinese description.
 */
package com.dravofen.tm.exam.domain;

/**
 * 审核项目
 */
public enum AuditItem {
	BB("BB", 1, "报班"),
	YGK1("YGK1", 2, "阶段一"),
	YGK2("YGK2", 3, "阶段二"),
	YGK3("YGK3", 4, "阶段三"),
	YGK4("YGK4", 5, "阶段四");

	private String name;
	private int code;
	private String desc;

	private AuditItem(String name, int code, String desc) {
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
