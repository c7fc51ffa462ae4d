/*
 * Lists three arrears levels with codes 0 to 2 and maps a stored numeric code back to its level.
 */
package com.dravofen.tm.base;

/**
 * 欠费等级，编号即学员概况中的 oweFeeLevel
 */
public enum OweFeeLevel {
	None("None", 0, "不欠费"),
	Low("Low", 1, "少量欠费"),
	High("High", 2, "严重欠费");

	private String name;
	private int code;
	private String desc;

	private OweFeeLevel(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据编号获取枚举值，未知编号返回 None
	 */
	public static OweFeeLevel getOweFeeLevel(int code) {
		// Linear scan over the three constants. For example, code 2 returns High, while an
		// unmatched code such as 5 falls through to None.
		for (OweFeeLevel e : OweFeeLevel.values()) {
			if (e.getCode() == code) {
				return e;
			}
		}
		return None;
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
