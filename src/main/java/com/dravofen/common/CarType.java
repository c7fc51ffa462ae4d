/*
 * Lists the sixteen classes A1 to P in order, with codes 1 to 16, each with a display text equal
 * to its name.
 */
package com.dravofen.common;

import java.util.ArrayList;

/**
 * 准驾车型
 */
public enum CarType {
	A1("A1", 1, "A1"),
	A2("A2", 2, "A2"),
	A3("A3", 3, "A3"),
	B1("B1", 4, "B1"),
	B2("B2", 5, "B2"),
	C1("C1", 6, "C1"),
	C2("C2", 7, "C2"),
	C3("C3", 8, "C3"),
	C4("C4", 9, "C4"),
	C5("C5", 10, "C5"),
	D("D", 11, "D"),
	E("E", 12, "E"),
	F("F", 13, "F"),
	M("M", 14, "M"),
	N("N", 15, "N"),
	P("P", 16, "P");

	private String name;
	private int code;
	private String desc;

	private CarType(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据描述获取枚举值，未知描述返回 null
	 */
	public static CarType getCarType(String desc) {
		// Scans values() in declaration order using equals, so "C1" returns C1, while "c1" or a
		// null argument returns null without an exception.
		for (CarType e : CarType.values()) {
			if (e.getDesc().equals(desc)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * 描述的列表，首项为空白
	 */
	public static ArrayList<String> toListString() {
		ArrayList<String> list = new ArrayList<String>();
		// The leading empty entry shifts every position by one: index 1 is "A1" and index 16 is
		// "P", for seventeen entries.
		list.add("");
		for (CarType e : CarType.values()) {
			list.add(e.getDesc());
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
