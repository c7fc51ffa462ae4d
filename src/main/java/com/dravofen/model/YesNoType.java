/*
 * Three-valued flag whose constants carry a name, a code and a description; each static lookup, by
 * code, description or name, scans values() and falls back to Y when nothing matches.
 */
package com.dravofen.model;

/**
 * 是否类型
 */
public enum YesNoType {
	Y("Y", 1, "是"), N("N", 2, "否"), Unlimited("Unlimited", 3, "无限制");

	private String name;
	private int code;
	private String desc;

	YesNoType(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	public static YesNoType getType(int code) {
		YesNoType m = Y;
		for (YesNoType e : YesNoType.values()) {
			if (e.getCode() == code) {
				m = e;
				break;
			}
		}
		return m;
	}

	/**
	 * A null desc is passed to equals on each constant's description, so it matches nothing and
	 * yields Y.
	 */
	public static YesNoType getTypeByDesc(String desc) {
		YesNoType m = Y;
		for (YesNoType e : YesNoType.values()) {
			if (e.getDesc().equals(desc)) {
				m = e;
				break;
			}
		}
		return m;
	}

	/**
	 * Returns a new array on each call, holding a blank entry followed only by the Y and N
	 * descriptions.
	 */
	public static String[] toArrayString() {

		String[] s = { "", "是", "否" };
		return s;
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

	public static YesNoType getType(String name) {
		YesNoType m = Y;
		for (YesNoType e : YesNoType.values()) {
			if (e.getName().equals(name)) {
				m = e;
				break;
			}
		}
		return m;
	}
}
