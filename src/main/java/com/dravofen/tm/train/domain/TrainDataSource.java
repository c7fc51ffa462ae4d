/*
 * Enumerates where training data came from, Manual or Device, each with a name, a code of 1 or 2
 * and a Chinese description.
 */
package com.dravofen.tm.train.domain;

/**
 * 培训数据来源
 */
public enum TrainDataSource {
	Manual("Manual", 1, "手工录入"),
	Device("Device", 2, "计时终端");

	private String name;
	private int code;
	private String desc;

	private TrainDataSource(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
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
