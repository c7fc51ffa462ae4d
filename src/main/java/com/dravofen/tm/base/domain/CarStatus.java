/*
 * Enumerates the vehicle states normal, repair and scrap with codes 1 to 3, each carrying its name
 * and a Chinese description.
 */
package com.dravofen.tm.base.domain;

/**
 * 车辆状态
 */
public enum CarStatus {
	Normal("Normal", 1, "正常"),
	Repair("Repair", 2, "维修"),
	Scrap("Scrap", 3, "报废");

	private String name;
	private int code;
	private String desc;

	private CarStatus(String name, int code, String desc) {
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
