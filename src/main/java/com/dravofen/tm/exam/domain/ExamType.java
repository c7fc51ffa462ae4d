/*
 * Lists a student's exam stages, from not examined through first and retake sittings of each
 * subject to graduated and withdrawn, with codes rising from 0 to 500 in declaration order. A
 * lookup by label and two label lists built from values() serve selection lists.
 */
package com.dravofen.tm.exam.domain;

import java.util.ArrayList;

/**
 * 考试状态（类型），编号与 ExamProgress 相同，即学员概况中的 examState
 */
public enum ExamType {
	WK("WK", 0, "未考"),
	K1ZK("K1ZK", 100, "科一初考"),
	K1BK("K1BK", 101, "科一补考"),
	K2ZK("K2ZK", 200, "科二初考"),
	K2BK("K2BK", 201, "科二补考"),
	K3ZK("K3ZK", 300, "科三初考"),
	K3BK("K3BK", 301, "科三补考"),
	K4ZK("K4ZK", 340, "科四初考"),
	K4BK("K4BK", 341, "科四补考"),
	BY("BY", 400, "毕业"),
	TX("TX", 500, "退学");

	private String name;
	private int code;
	private String desc;

	private ExamType(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据描述获取枚举值，未知描述返回 WK
	 */
	public static ExamType getExamType(String desc) {
		// A null or unknown label falls through to WK instead of null, e.g. "科二补考" gives K2BK.
		for (ExamType e : ExamType.values()) {
			if (e.getDesc().equals(desc)) {
				return e;
			}
		}
		return WK;
	}

	/**
	 * 描述的列表，首项为空白
	 */
	public static ArrayList<String> toArrayList() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("");
		for (ExamType e : ExamType.values()) {
			list.add(e.getDesc());
		}
		return list;
	}

	/**
	 * 描述的列表，首项为空白
	 */
	public static ArrayList<String> toArrayList2() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("");
		for (ExamType e : ExamType.values()) {
			// Drops WK, BY and TX, leaving 9 entries: the blank plus the eight sittings.
			if (e != WK && e != BY && e != TX) {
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
