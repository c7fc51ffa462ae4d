/*
 * Maps exam outcomes between a numeric code, a short name and a Chinese description. It offers
 * lookups by code or by description, plus fixed description lists for display.
 */
package com.dravofen.tm.exam.domain;

import java.util.ArrayList;

/**
 * 考试结果
 */
public enum ExamResult {

	NONE("NONE", 0, "未登记"), 
	HG("HG", 1, "合格"), 
	BHG("BHG", 2, "不合格"), 
	QK("QK", 3, "缺考"), 
	DZBHG("DZBHG", 4,"倒杆不合格"), 
	CNJSBHG("CNJSBHG", 5,"场内驾驶不合格"), 
	APYW("APYW", 6,"取消预约");

	private String name;
	private int code;
	private String desc;

	private ExamResult(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据编号获取枚举值
	 */
	public static ExamResult getExamResult(int code) {
		// Falls back to NONE when no constant has the code, e.g. code 9. The loop does not break,
		// but the codes are distinct, so at most one matches.
		ExamResult mode = ExamResult.NONE;
		for (ExamResult temp : ExamResult.values()) {
			if (temp.getCode() == code) {
				mode = temp;
			}
		}

		return mode;
	}

	/**
	 * 获取描述的集合字符串
	 */
	public static ArrayList<String> toArrayList() {
		// Index 0 is blank, indexes 1 to 4 hold the descriptions of codes 0 to 3, and index 5
		// holds that of APYW (code 6).
		ArrayList<String> arrayList = new ArrayList<String>();

		// 考试结果
		arrayList.add("");
		arrayList.add("未登记");
		arrayList.add("合格");
		arrayList.add("不合格");
		arrayList.add("缺考");
		arrayList.add("取消预约");

		return arrayList;
	}

	/**
	 * 获取描述的集合字符串
	 */
	public static String[] toArrayString() {
		// Same six entries, in the same order, as toArrayList.
		String[] arrayString = new String[6];

		// 考试结果
		arrayString[0] = "";
		arrayString[1] = "未登记";
		arrayString[2] = "合格";
		arrayString[3] = "不合格";
		arrayString[4] = "缺考";
		arrayString[5] = "取消预约";

		return arrayString;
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
	/**
	 * 根据描述获取枚举值
	 */
	public static ExamResult getExamResult(String  desc) {
		ExamResult mode = ExamResult.NONE;
		for (ExamResult temp : ExamResult.values()) {
			// A null or unmatched description yields NONE.
			if (temp.getDesc().equals(desc)) {
				mode = temp;
				break;
			}
		}

		return mode;
	}
}
