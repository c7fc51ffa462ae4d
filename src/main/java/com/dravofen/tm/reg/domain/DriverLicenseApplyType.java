/*
 * Enumerates five application types for a driving licence exam permit, codes 1 to 5, each with a
 * name, a code and a Chinese description, plus a lookup from description.
 */
package com.dravofen.tm.reg.domain;

/**
 * 驾证准考申请类型
 */
public enum DriverLicenseApplyType {
	CL("CL", 1, "初领"),
	ZJ("ZJ", 2, "增驾"),
	BGKSD("BGKSD", 3, "变更考试地"),
	JJ("JJ", 4, "持军警驾驶证"),
	JW("JW", 5, "持境外驾驶证");

	private String name;
	private int code;
	private String desc;

	private DriverLicenseApplyType(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据描述获取枚举值，未知描述返回 null
	 */
	public static DriverLicenseApplyType getDriverLicenseApplyType(String desc) {
		// Returns the first constant whose description equals the argument, e.g. "增驾" gives ZJ; a
		// null or unmatched text returns null.
		for (DriverLicenseApplyType e : DriverLicenseApplyType.values()) {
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
