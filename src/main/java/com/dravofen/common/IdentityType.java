/*
 * Holds two identity types with codes 1 and 4; because the codes skip 2 and 3, a code cannot serve
 * as an index into values().
 */
package com.dravofen.common;

/**
 * 找回密码的身份类型，编号与用户类型相同
 */
public enum IdentityType {
	ADMIN("ADMIN", 1, "管理员"),
	EMPLOYEE("EMPLOYEE", 4, "员工");

	private String name;
	private int code;
	private String desc;

	private IdentityType(String name, int code, String desc) {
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
