/*
 * Defines the single training type PX with code 1 and resolves it from its description.
 */
package com.dravofen.tm.base;

/**
 * 学员的培训类型
 */
public enum TrainType {
	PX("PX", 1, "培训");

	private String name;
	private int code;
	private String desc;

	private TrainType(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据描述获取枚举值，未知描述返回 null
	 */
	public static TrainType getTrainType(String desc) {
		// Only the description "培训" matches; any other text or null returns null.
		for (TrainType e : TrainType.values()) {
			if (e.getDesc().equals(desc)) {
				return e;
			}
		}
		return null;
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
