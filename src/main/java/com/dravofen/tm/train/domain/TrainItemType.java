/*
 * Enumerates three training item categories, Theory, Practice and Simulation, with codes 1 to 3, a
 * name and a Chinese description.
 */
package com.dravofen.tm.train.domain;

/**
 * 培训项目类别
 */
public enum TrainItemType {
	Theory("Theory", 1, "理论"),
	Practice("Practice", 2, "实操"),
	Simulation("Simulation", 3, "模拟");

	private String name;
	private int code;
	private String desc;

	private TrainItemType(String name, int code, String desc) {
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
