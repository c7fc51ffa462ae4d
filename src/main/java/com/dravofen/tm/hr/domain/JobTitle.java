/*
 * Enumerates six job titles with codes 0 to 5, each carrying a name, a code and a Chinese
 * description, plus a reverse lookup from description.
 */
package com.dravofen.tm.hr.domain;

/**
 * 员工职务
 */
public enum JobTitle {
	None("None", 0, "无"),
	Employee("Employee", 1, "员工"),
	Manager("Manager", 2, "经理"),
	Helper("Helper", 3, "助教"),
	Coach("Coach", 4, "教练"),
	Cadre("Cadre", 5, "干部");

	private String name;
	private int code;
	private String desc;

	private JobTitle(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据描述获取枚举值，未知描述返回 null
	 */
	public static JobTitle getType(String desc) {
		// Scans constants in declaration order and returns the first whose desc equals the
		// argument, e.g. "经理" gives Manager; a null or unknown desc matches none and yields null.
		for (JobTitle e : JobTitle.values()) {
			if (e.getDesc().equals(desc)) {
				return e;
			}
		}
		return null;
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
