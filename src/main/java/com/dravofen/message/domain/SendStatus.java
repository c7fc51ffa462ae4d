/*
 * Lists three send states with codes starting at 0: sending 0, success 1 and fail 2, plus lookup
 * by name.
 */
package com.dravofen.message.domain;

/**
 * 消息的发送状态
 */
public enum SendStatus {
	Sending("Sending", 0, "发送中"),
	Success("Success", 1, "发送成功"),
	Fail("Fail", 2, "发送失败");

	private String name;
	private int code;
	private String desc;

	private SendStatus(String name, int code, String desc) {
		this.name = name;
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 根据名称获取枚举值，未知名称返回 null
	 */
	public static SendStatus getContentType(String name) {
		// Returns the SendStatus whose name matches exactly, so "Fail" gives Fail, while "FAIL" or
		// null gives null.
		for (SendStatus e : SendStatus.values()) {
			if (e.getName().equals(name)) {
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
