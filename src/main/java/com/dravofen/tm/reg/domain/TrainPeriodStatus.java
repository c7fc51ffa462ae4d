/*
 * Enumerates seven training-hour states in progress order, with codes 0 to 6 equal to their
 * ordinals, plus a lookup from description and a list of descriptions.
 */
package com.dravofen.tm.reg.domain;

import java.util.ArrayList;

/**
 * 学员各培训阶段的学时状态
 */
public enum TrainPeriodStatus {
	NotUpStandard("NotUpStandard", 0, "未达标"),
	UpStandardUnAudit("UpStandardUnAudit", 1, "已达标"),
	StudentSign("StudentSign", 2, "已签字"),
	CoachSign("CoachSign", 3, "教练已签字"),
	SchoolSign("SchoolSign", 4, "驾校已签字"),
	Upload("Upload", 5, "已上报"),
	PassAudit("PassAudit", 6, "已签章");

	private String name;
	private int code;
	private String desc;

	private TrainPeriodStatus(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据描述获取枚举值，未知描述返回 null
	 */
	public static TrainPeriodStatus getByDesc(String desc) {
		// Compares each constant's desc against the argument; a null or unknown text returns null,
		// e.g. "已上报" returns Upload.
		for (TrainPeriodStatus e : TrainPeriodStatus.values()) {
			if (e.getDesc().equals(desc)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * 描述的列表，首项为空白
	 */
	public static ArrayList<String> toArrayList() {
		// Builds a fresh list on each call with a blank first entry, so index code+1 holds that
		// status's text: size 8, index 1 is "未达标", index 7 is "已签章".
		ArrayList<String> list = new ArrayList<String>();
		list.add("");
		for (TrainPeriodStatus e : TrainPeriodStatus.values()) {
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
