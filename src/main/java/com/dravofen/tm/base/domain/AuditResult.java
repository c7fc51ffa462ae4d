/*
 * Audit states with a name, a code and a description, coded in steps of ten from 10 to 50. Both
 * getProgress overloads scan values() and fall back to Pending. Declaration order places Back (50)
 * before NotPass (40).
 */
package com.dravofen.tm.base.domain;

import java.util.ArrayList;

public enum AuditResult {
	Pending("Pending",10,"未申请"), 
	Auditing("Auditing",20,"审核中"),
	Pass("Pass",30,"通过"),
	Back("Back",50,"退回"),
	NotPass("NotPass",40,"未通过")
	
	;

	private String name;
	private int code;
	private String desc;

	AuditResult(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * For example, 40 returns NotPass, and 15 matches nothing and returns Pending.
	 */
	public static AuditResult getProgress(int code) {
		AuditResult m = Pending;
		for (AuditResult e : AuditResult.values()) {
			if (e.getCode() == code) {
				m = e;
				break;
			}
		}
		return m;
	}

	public static AuditResult getProgress(String desc) {
		AuditResult m =Pending;
		for (AuditResult e :AuditResult.values()) {
			if (e.getDesc().equals(desc)) {
				m = e;
				break;
			}
		}
		return m;
	}
	
	/**
	 * Hard-coded list with a blank first entry followed by the descriptions in declaration order,
	 * so index i+1 holds the description of the constant with ordinal i.
	 */
	public static ArrayList<String> toArrayList() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("");
		list.add("未申请");
		list.add("审核中");
		list.add("通过");
		list.add("退回");
		list.add("未通过");
		return list;
	}

	public static String[] toArrayString() {
		String[] s = {
				"",
				"未申请",
				"审核中",
				"通过",
				"退回",
				"不通过"
		};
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
