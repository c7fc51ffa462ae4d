/*
 * Exam subjects with a name, an integer code and a description. The code lookup defaults to K1,
 * while the description lookup returns null on no match; two helpers produce lists of descriptions
 * that begin with a blank entry.
 */
package com.dravofen.tm.base;

import java.util.ArrayList;

public enum SubjectType {
	K1("K1", 50, "科一"),
	K2("K2", 60, "科二"),
	K21("K21", 61, "科二倒杆"),
	K22("K22", 62, "科二2+1"),
	K3("K3", 70, "科三"),
	K4("K4", 74, "科四");

	private String name;
	private int code;
	private String desc;

	private SubjectType(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	public static SubjectType getSubject(int code) {
		SubjectType m = K1;
		for (SubjectType e : SubjectType.values()) {
			if (e.getCode() == code) {
				m = e;
				break;
			}
		}
		return m;
	}

	/**
	 * Unlike the code lookup, this returns null for unknown or null text, so callers must handle
	 * null.
	 */
	public static SubjectType getSubject(String desc) {
		for (SubjectType e : SubjectType.values()) {
			if (e.getDesc().equals(desc)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Builds a new list on each call: a blank entry, then every constant's description in
	 * declaration order, giving 7 entries for the 6 constants.
	 */
	public static ArrayList<String> toArrayList() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("");
		for (SubjectType e : SubjectType.values()) {
			list.add(e.getDesc());
		}
		return list;
	}

	/**
	 * Fixed array of five entries, a blank first, then the descriptions of K1, K2, K3 and K4 only;
	 * K21 and K22 are not listed.
	 */
	public static String[] toArrayString() {
		String[] s = { "", "科一", "科二", "科三", "科四" };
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
}
