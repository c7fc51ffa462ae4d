/*
 * Enumerates a student's study stages with spaced codes from 0 to 100 and converts between
 * constants, codes and descriptions. Both lookups fall back to NONE, and the list builder produces
 * a blank-first description list.
 */
package com.dravofen.tm.base;

import java.util.ArrayList;

/**
 * 学员的学习进度（状态），编号即学员概况中的 state
 */
public enum StudyProgress {
	NONE("NONE", 0, "未整理"),
	ZLSL("ZLSL", 10, "资料受理"),
	YJZ("YJZ", 20, "移交中"),
	JGSH("JGSH", 30, "驾管审核"),
	YBB("YBB", 36, "预报班"),
	BB("BB", 40, "报班中"),
	K1("K1", 50, "科一培训"),
	K2("K2", 60, "科二培训"),
	K3("K3", 70, "科三培训"),
	K4("K4", 74, "科四培训"),
	BY("BY", 80, "毕业归档"),
	TXZ("TXZ", 88, "退学处理中"),
	TX("TX", 90, "退学归档"),
	FX("FX", 100, "复训");

	private String name;
	private int code;
	private String desc;

	private StudyProgress(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据编号获取枚举值，未知编号返回 NONE
	 */
	public static StudyProgress getProgress(int code) {
		// Codes are sparse, so a value between stages such as 35 matches nothing and yields NONE,
		// the same result as code 0.
		for (StudyProgress e : StudyProgress.values()) {
			if (e.getCode() == code) {
				return e;
			}
		}
		return NONE;
	}

	/**
	 * 根据描述获取枚举值，未知描述返回 NONE
	 */
	public static StudyProgress getStudyProgress(String desc) {
		// A null desc never matches, because equals on a non-null description returns false, so it
		// also yields NONE.
		for (StudyProgress e : StudyProgress.values()) {
			if (e.getDesc().equals(desc)) {
				return e;
			}
		}
		return NONE;
	}

	/**
	 * 描述的列表，首项为空白
	 */
	public static ArrayList<String> toArrayList() {
		// The result holds a blank entry followed by the 13 descriptions other than NONE's, 14
		// items in declaration order.
		ArrayList<String> list = new ArrayList<String>();
		list.add("");
		for (StudyProgress e : StudyProgress.values()) {
			if (e != NONE) {
				list.add(e.getDesc());
			}
		}
		return list;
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
