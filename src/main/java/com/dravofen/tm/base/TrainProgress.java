/*
 * Enumerates training phases with codes 0 to 4, 8, 9 and 99. It supports lookup by description and
 * builds a blank-first description list.
 */
package com.dravofen.tm.base;

import java.util.ArrayList;

/**
 * 培训阶段
 */
public enum TrainProgress {
	Untrained("Untrained", 0, "未培训"),
	Period1("Period1", 1, "阶段一"),
	Period2("Period2", 2, "阶段二"),
	Period3("Period3", 3, "阶段三"),
	Period4("Period4", 4, "阶段四"),
	Graduate("Graduate", 8, "结业"),
	Quit("Quit", 9, "退学"),
	Other("Other", 99, "其他");

	private String name;
	private int code;
	private String desc;

	private TrainProgress(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据描述获取枚举值，未知描述返回 null
	 */
	public static TrainProgress getTrainProgress(String desc) {
		// An unknown or null desc returns null rather than a default constant, so callers must
		// check the result before using it.
		for (TrainProgress e : TrainProgress.values()) {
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
		// Every constant is included, so the list holds the blank entry plus 8 descriptions, 9
		// items in all.
		ArrayList<String> list = new ArrayList<String>();
		list.add("");
		for (TrainProgress e : TrainProgress.values()) {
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
