/*
 * Enumerates five work statuses with codes 1 to 5, each holding a name, a code and a Chinese
 * description, with a reverse lookup from description.
 */
package com.dravofen.tm.hr.domain;

/**
 * 员工的在职状态
 */
public enum WorkStatus {
	Normal("Normal", 1, "在职"),
	Probation("Probation", 2, "试用"),
	External("External", 3, "在外编制"),
	Quit("Quit", 4, "离职"),
	Retire("Retire", 5, "退休");

	private String name;
	private int code;
	private String desc;

	private WorkStatus(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据描述获取枚举值，未知描述返回 null
	 */
	public static WorkStatus getType(String desc) {
		// Linear scan calling equals on each constant's desc, so a null argument never throws and
		// falls through to null; e.g. "离职" returns Quit.
		for (WorkStatus e : WorkStatus.values()) {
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
