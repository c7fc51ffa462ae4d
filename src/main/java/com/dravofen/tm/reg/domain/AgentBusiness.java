/*
 * Enumerates two ways of handling licence paperwork, DB and ZB, each with a name, a code of 1 or 2
 * and a Chinese description.
 */
package com.dravofen.tm.reg.domain;

/**
 * 证件办理方式
 */
public enum AgentBusiness {
	DB("DB", 1, "代办"),
	ZB("ZB", 2, "自办");

	private String name;
	private int code;
	private String desc;

	private AgentBusiness(String name, int code, String desc) {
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
